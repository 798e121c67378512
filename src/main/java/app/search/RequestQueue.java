/*
 * A two-slot holder whose fields keyed and lockPool take different roles depending on the
 * constructor used. As a linked queue, keyed is the head and lockPool the tail of QueueNode links,
 * and take blocks briefly for new nodes. With mode 6, keyed maps keys to LockEntry objects and
 * lockPool is the ObjectPool that release returns them to. The two-argument constructors instead
 * hold a SearchActivity and Context, a RequestHolder and JobContext, or a BitmapPool and wrapped
 * encoder. Each method casts the fields to its own types, so an instance must only be used for the
 * role it was built for.
 */
package app.search;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.search.task.DispatchRunnable;

import codec.DataEncoder;
import load.EncoderOptions;
import load.Options;

import com.example.search.SearchActivity;

import common.StringCallback;

import data.DataCallback;
import data.KeyInfo;

import utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import queue.QueueNode;
import engine.JobContext;
import engine.ResourceRef;
import engine.SizeChecker;
import pool.BitmapPool;
import diskcache.LockEntry;
import loader.RequestHolder;
import bitmap.BitmapResource;

public final class RequestQueue implements StringCallback, DataCallback, DataEncoder {
    /**
     * Holds the queue head, lock map, Context, RequestHolder or BitmapPool, depending on the role.
     */
    public Object keyed;
    /**
     * Holds the queue tail, ObjectPool, SearchActivity, JobContext or wrapped encoder, depending
     * on the role.
     */
    public Object lockPool;

    /**
     * Mode 6 pairs a map with an ObjectPool for release. Other modes put a HashMap in both fields.
     */
    public RequestQueue(int mode) {
        switch (mode) {
            case 6:
                this.keyed = new HashMap();
                this.lockPool = new ObjectPool(1);
                return;
            default:
                this.keyed = new HashMap();
                this.lockPool = new HashMap();
                return;
        }
    }

    /**
     * Appends at the tail. On an empty queue, head and tail both become the node. A null tail with
     * a non-null head is inconsistent and throws. notifyAll wakes any thread waiting in take.
     */
    public synchronized void enqueue(QueueNode node) {
        if (this.lockPool != null) {
            ((QueueNode) this.lockPool).next = node;
            this.lockPool = node;
        } else if (this.keyed == null) {
            this.keyed = this.lockPool = node;
        } else {
            throw new IllegalStateException("Head present, but no tail");
        }
        notifyAll();
    }

    /**
     * Returns null when the queue is empty. Removing the last node also clears the tail, so the
     * next enqueue starts a fresh list.
     */
    public synchronized QueueNode dequeue() {
        QueueNode queueNode;
        queueNode = (QueueNode) this.keyed;
        if (queueNode != null) {
            QueueNode next = queueNode.next;
            this.keyed = next;
            if (next == null) {
                this.lockPool = null;
            }
        }
        return queueNode;
    }

    @Override
    public void back(String hotWords) {
        boolean isEmpty = TextUtils.isEmpty(hotWords);
        SearchActivity listener = (SearchActivity) this.lockPool;
        // Only non-empty hot words are saved: commit writes the timestamp synchronously, and the
        // text goes to HotWord.txt through the Context in keyed. The runnable is posted to the UI
        // thread in both cases.
        if (!isEmpty) {
            listener.getClass();
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            PreferenceManager.getDefaultSharedPreferences(listener).edit().putString("hotwords_time", format).commit();
            FileUtils.writeFile((Context) this.keyed, hotWords, "HotWord.txt");
        }
        listener.runOnUiThread(new DispatchRunnable(this, 0));
    }

    @Override
    public void onLoadFailed(Exception e) {
        JobContext job = (JobContext) this.lockPool;
        RequestHolder holder = (RequestHolder) this.keyed;
        RequestHolder current = job.activeHolder;
        // The failure is reported only when this callback's holder is the same instance as the
        // job's active holder. Callbacks for a replaced holder are ignored.
        if (current != null && current == holder) {
            EncoderOptions cacheKey = job.cacheKey;
            KeyInfo keyInfo = holder.keyInfo;
            int dataSource = keyInfo.getCode();
            job.callback.onFailed(cacheKey, e, keyInfo, dataSource);
        }
    }

    @Override
    public int getEncodeStrategy(Options options) {
        return ((DataEncoder) this.lockPool).getEncodeStrategy(options);
    }

    @Override
    public boolean encode(Object resource, File file, Options options) {
        // The resource must wrap a BitmapDrawable.
        ResourceRef ref = (ResourceRef) resource;
        // The bitmap is paired with the stored bitmap pool before being handed to the wrapped
        // encoder.
        BitmapResource bitmapResource = new BitmapResource(((BitmapDrawable) ref.get()).getBitmap(), (BitmapPool) this.keyed);
        return ((DataEncoder) this.lockPool).encode(bitmapResource, file, options);
    }

    /**
     * When the queue is empty, this waits at most 1000 ms once and then dequeues, so it can return
     * null after a timeout. wait releases the monitor so enqueue can run meanwhile.
     */
    public synchronized QueueNode take() throws InterruptedException {
        if (this.keyed == null) {
            wait(1000);
        }
        return dequeue();
    }

    @Override
    public void onDataReady(Object data) {
        JobContext job = (JobContext) this.lockPool;
        RequestHolder holder = (RequestHolder) this.keyed;
        RequestHolder current = job.activeHolder;
        if (current != null && current == holder) {
            SizeChecker checker = job.config.sizeChecker;
            // Null data, or a data source code the size checker rejects, is passed straight to
            // onFetched with the source and cache keys. Otherwise the data is parked in
            // pendingData and the job is notified. For example, non-null data whose code is
            // accepted takes the pending path.
            if (data == null || !checker.accepts(holder.keyInfo.getCode())) {
                EncoderOptions sourceKey = holder.sourceKey;
                KeyInfo keyInfo = holder.keyInfo;
                int dataSource = keyInfo.getCode();
                EncoderOptions cacheKey = job.cacheKey;
                job.callback.onFetched(sourceKey, data, keyInfo, dataSource, cacheKey);
                return;
            }
            job.pendingData = data;
            job.callback.notifyReady();
        }
    }

    /**
     * The count drops by one under this object's monitor. For example, 2 becomes 1 and the entry
     * stays, while 1 becomes 0 and the entry is removed and returned to the pool. A missing key, a
     * count below 1, or removing a different entry all throw.
     */
    public void release(String safeKey) {
        LockEntry lockEntry;
        synchronized (this) {
            lockEntry = (LockEntry) ((HashMap) this.keyed).get(safeKey);
            FileUtils.checkNotNull(lockEntry, "Argument must not be null");
            int heldCount = lockEntry.count;
            if (heldCount < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lockEntry.count);
            }
            int remaining = heldCount - 1;
            lockEntry.count = remaining;
            if (remaining == 0) {
                LockEntry removed = (LockEntry) ((HashMap) this.keyed).remove(safeKey);
                if (removed.equals(lockEntry)) {
                    ((ObjectPool) this.lockPool).recycle(removed);
                } else {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lockEntry + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
            }
        }
        // The lock is released after leaving the monitor, using the entry captured inside it.
        lockEntry.lock.unlock();
    }

    public RequestQueue(Object lockPool, Object keyed) {
        this.lockPool = lockPool;
        this.keyed = keyed;
    }

    public RequestQueue(BitmapPool pool, Object encoder) {
        this.keyed = pool;
        this.lockPool = encoder;
    }

    public RequestQueue() {
    }
}
