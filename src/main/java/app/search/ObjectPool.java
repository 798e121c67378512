/*
 * Keeps a deque of reusable objects. obtain hands out a pooled LockEntry or a new one when the
 * pool is empty. recycle returns entries while capping the pool at ten. recycleItem clears a
 * PoolItem before queuing it.
 */
package app.search;

import java.util.ArrayDeque;

import util.EmptyChars;
import pooling.PoolItem;
import diskcache.LockEntry;

public final class ObjectPool {
    public final ArrayDeque pool;

    /**
     * Mode 1 uses the default capacity and any other mode an initial capacity of 0. Either way the
     * pool starts empty.
     */
    public ObjectPool(int mode) {
        switch (mode) {
            case 1:
                this.pool = new ArrayDeque();
                return;
            default:
                // Only reads the field so that EmptyChars gets initialized.
                char[] chars = EmptyChars.chars;
                this.pool = new ArrayDeque(0);
                return;
        }
    }

    public LockEntry obtain() {
        LockEntry result;
        synchronized (this.pool) {
            result = (LockEntry) this.pool.poll();
            if (result == null) {
                result = new LockEntry();
            }
        }
        return result;
    }

    public void recycle(LockEntry entry) {
        synchronized (this.pool) {
            // An eleventh entry is not queued and is simply dropped.
            if (this.pool.size() < 10) {
                this.pool.offer(entry);
            }
        }
    }

    /**
     * key and value are nulled so a pooled item holds no references. This path has no size cap.
     */
    public synchronized void recycleItem(PoolItem item) {
        item.key = null;
        item.value = null;
        this.pool.offer(item);
    }
}
