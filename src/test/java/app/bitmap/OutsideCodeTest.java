package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import app.imageloader.ProgressResponseBody;
import app.imageloader.ProgressSource;
import app.imageloader.SharedRegistry;
import app.search.ImageBuffer;
import app.search.ObjectPool;
import app.search.RequestQueue;
import app.search.task.CallbackAdapter;
import app.tasks.MultiTaskRunnable;
import bitmap.BitmapResource;
import connection.IdleConnectionPool;
import bytes.ByteResource;
import diskcache.LockEntry;
import engine.ResourceRef;
import imageheader.EndOfFileException;
import okhttp3.ResponseBody;
import okio.Buffer;
import queue.QueueNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric tests that pin the behaviour of helpers used across the app: a big-endian byte
 * reader, a keyed lock queue and its entry pool, a FIFO queue whose take waits about a second,
 * idle connection cleanup, bitmap-to-JPEG resource transforms, download progress posted through
 * the main looper, and reflective method lookup with its error handling. Each test builds the
 * objects directly, often through public fields, and asserts exact counts, identities and
 * exception types.
 */
@RunWith(RobolectricTestRunner.class)
public class OutsideCodeTest {
    @Test
    public void byteReaderIsBigEndianAndEndsWithEof() throws Exception {
        // Starts little-endian so the next assert shows CallbackAdapter switches the buffer to
        // big-endian.
        ByteBuffer buf = ByteBuffer.wrap(new byte[]{0x12, 0x34, (byte) 0xF0, 1, 2}).order(ByteOrder.LITTLE_ENDIAN);
        CallbackAdapter r = new CallbackAdapter(buf);
        assertEquals(ByteOrder.BIG_ENDIAN, buf.order());
        // 0x12 then 0x34 read as 0x1234 shows the most significant byte comes first.
        assertEquals(0x1234, r.getUInt16());
        assertEquals(0xF0, r.getUInt8());
        // After three bytes two remain: skip(1) takes one, skip(9) is capped at the last one, and
        // a read at the end throws EndOfFileException.
        assertEquals(1, r.skip(1));
        assertEquals(1, r.skip(9));
        assertThrows(EndOfFileException.class, r::getUInt8);
        CallbackAdapter one = new CallbackAdapter(ByteBuffer.wrap(new byte[]{7}));
        // A one-byte buffer cannot give 16 bits; the failed read still consumes that byte, so skip
        // then reports 0.
        assertThrows(EndOfFileException.class, one::getUInt16);
        assertEquals(0, one.skip(1));
    }

    @Test
    public void writeLockReleaseAndPool() {
        RequestQueue q = new RequestQueue(6);
        ObjectPool pool = (ObjectPool) q.lockPool;
        LockEntry e = pool.obtain();
        // Fakes an entry held twice: count 2, the lock taken twice by this thread, stored under
        // "k".
        e.count = 2;
        e.lock.lock();
        e.lock.lock();
        ((HashMap) q.keyed).put("k", e);
        // First release lowers the count to 1, keeps the entry mapped and unlocks once.
        q.release("k");
        assertEquals(1, e.count);
        assertSame(e, ((HashMap) q.keyed).get("k"));
        assertEquals(1, ((ReentrantLock) e.lock).getHoldCount());
        // Second release removes the key, fully unlocks and returns the entry to the pool, which
        // obtain then hands back.
        q.release("k");
        assertFalse(((HashMap) q.keyed).containsKey("k"));
        assertFalse(((ReentrantLock) e.lock).isLocked());
        assertSame(e, pool.obtain());
        // Releasing an unmapped key throws NullPointerException; putting the released entry back
        // under "z" and releasing it throws IllegalStateException.
        assertThrows(NullPointerException.class, () -> q.release("k"));
        ((HashMap) q.keyed).put("z", e);
        assertThrows(IllegalStateException.class, () -> q.release("z"));

        // Recycling 12 fresh entries must leave exactly 10 pooled, the cap the test expects.
        for (int i = 0; i < 12; i++) pool.recycle(new LockEntry());
        assertEquals(10, pool.pool.size());
    }

    @Test
    public void queueOrderAndOneSecondWait() throws Exception {
        RequestQueue q = new RequestQueue();
        QueueNode a = new QueueNode(), b = new QueueNode(), c = new QueueNode(), d = new QueueNode();
        // Interleaved enqueue, dequeue and take still yield a, b, c in insertion order.
        q.enqueue(a);
        q.enqueue(b);
        assertSame(a, q.dequeue());
        q.enqueue(c);
        assertSame(b, q.take());
        assertSame(c, q.dequeue());
        // dequeue on an empty queue returns null at once, while take waits at least 0.9 s before
        // returning null.
        assertNull(q.dequeue());
        long t0 = System.nanoTime();
        assertNull(q.take());
        assertTrue(System.nanoTime() - t0 >= 900_000_000L);
        // An enqueue from another thread after 100 ms wakes the waiting take well under 0.9 s.
        new Thread(() -> { try { Thread.sleep(100); } catch (InterruptedException ignored) { } q.enqueue(d); }).start();
        t0 = System.nanoTime();
        assertSame(d, q.take());
        assertTrue(System.nanoTime() - t0 < 900_000_000L);
    }

    @Test
    public void poolCleanupWaitsUntilEmpty() {
        IdleConnectionPool p = new IdleConnectionPool(300_000_000L);
        long t0 = System.nanoTime();
        p.put("c");
        // Running the MultiTaskRunnable with code 2 on this thread must block at least the 300 ms
        // given to the pool but under 2 s; cleanup then returns -1.
        new MultiTaskRunnable(p, 2).run();
        long dt = System.nanoTime() - t0;
        assertTrue(dt >= 300_000_000L && dt < 2_000_000_000L);
        assertEquals(-1, p.cleanup(System.nanoTime()));
    }

    @Test
    public void jpegEncoderAndDrawableTransform() {
        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap[] pooled = new Bitmap[1];
        // The pool lambda records the bitmap handed back, so the test sees transform release the
        // drawable's bitmap.
        MultiPurposeHandler h = new MultiPurposeHandler((pool.BitmapPool) x -> pooled[0] = x, new JpegEncoder(), 0, (ImageTransform) (r, o) -> r);
        // A BitmapDrawable becomes bytes that decode back to a 4x4 bitmap.
        ByteResource out = (ByteResource) h.transform(ref(new BitmapDrawable(null, bmp)), null);
        assertSame(bmp, pooled[0]);
        Bitmap back = BitmapFactory.decodeByteArray(out.bytes, 0, out.bytes.length);
        assertEquals(4, back.getWidth());
        assertEquals(4, back.getHeight());
        // A resource holding an ImageBuffer is returned as the same reference.
        ResourceRef gif = ref(new ImageBuffer(ByteBuffer.wrap(out.bytes)));
        assertSame(gif, h.transform(gif, null));
        // A ColorDrawable has no bitmap, so transform gives null.
        assertNull(h.transform(ref(new ColorDrawable(0)), null));
        // Encoding a BitmapResource directly calls its recycle callback, shown by pooled[0] being
        // cleared.
        assertTrue(new JpegEncoder().transform(new BitmapResource(bmp, x -> pooled[0] = null), null) instanceof ByteResource);
        assertNull(pooled[0]);
    }

    /**
     * Wraps any object as a ResourceRef whose recycle does nothing.
     */
    static ResourceRef ref(Object o) {
        return new ResourceRef() {
            public Object get() { return o; }
            public void recycle() { }
        };
    }

    @Test
    public void progressCountsAndPostsOnlyOnChange() throws Exception {
        // An idle main looper means no progress update was posted.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        ProgressResponseBody body = new ProgressResponseBody();
        body.url = "u";
        body.delegate = ResponseBody.create(new byte[10000], null);
        ProgressSource s = new ProgressSource(body, body.delegate.source());
        Buffer sink = new Buffer();
        // One read returns at most 8192 of the 10000 bytes; with no listener set nothing is
        // posted.
        assertEquals(8192, s.read(sink, 20000));
        assertTrue(main.isIdle());
        body.progressListener = SharedRegistry.listener;
        // With a listener, the last 1808 bytes finish the body and queue a post; running it
        // records 100 for "u".
        assertEquals(1808, s.read(sink, 20000));
        assertFalse(main.isIdle());
        main.idle();
        assertEquals(100, (int) SharedRegistry.listener.progress.get("u"));
        // At end of data read returns -1, the count stays 10000 and nothing new is posted since
        // progress did not change.
        assertEquals(-1, s.read(sink, 10));
        assertEquals(10000, s.bytesRead);
        assertTrue(main.isIdle());

        ProgressResponseBody b2 = new ProgressResponseBody();
        b2.url = "v";
        b2.progressListener = SharedRegistry.listener;
        b2.delegate = ResponseBody.create(new byte[20000], null);
        // source() caches one source and returns it on every call.
        assertSame(b2.source(), b2.source());
        // Buffering half of the 20000 bytes reports under 100; reading the rest reports 100.
        b2.source().require(10000);
        main.idle();
        assertTrue(SharedRegistry.listener.progress.get("v") < 100);
        assertEquals(20000, b2.source().readByteArray().length);
        main.idle();
        assertEquals(100, (int) SharedRegistry.listener.progress.get("v"));
        // Once both bodies finish, the listeners registry must be empty.
        assertTrue(SharedRegistry.listeners.isEmpty());
    }

    @Test
    public void reflectiveLookupAndErrors() throws Exception {
        // The first argument acts as the required return type: int.class finds String.length,
        // String.class does not, and null matches any; a null name finds nothing.
        MultiPurposeHandler len = new MultiPurposeHandler(int.class, "length", 0, new Class[0]);
        assertNotNull(len.findMethod(String.class));
        assertEquals(3, len.invokeOrThrow(new Object[0], "abc"));
        assertNull(new MultiPurposeHandler(String.class, "length", 0, new Class[0]).findMethod(String.class));
        assertNotNull(new MultiPurposeHandler(null, "length", 0, new Class[0]).findMethod(String.class));
        assertNull(new MultiPurposeHandler(null, null, 0, new Class[0]).findMethod(String.class));
        // An unknown name gives no method: invokeOrThrow throws AssertionError, invokeQuietly just
        // returns.
        MultiPurposeHandler none = new MultiPurposeHandler(null, "nope", 0, new Class[0]);
        assertNull(none.findMethod(String.class));
        assertThrows(AssertionError.class, () -> none.invokeOrThrow(new Object[0], "abc"));
        none.invokeQuietly(new Object[0], "abc");

        StringReader closed = new StringReader("x");
        closed.close();
        MultiPurposeHandler read = new MultiPurposeHandler(null, "read", 0, new Class[0]);
        // A closed StringReader throws IOException on read: invokeOrThrow surfaces an
        // InvocationTargetException, invokeQuietly wraps the IOException in an AssertionError.
        Throwable t = assertThrows(Throwable.class, () -> read.invokeOrThrow(new Object[0], closed));
        assertTrue(t instanceof InvocationTargetException);
        AssertionError ae = assertThrows(AssertionError.class, () -> read.invokeQuietly(new Object[0], closed));
        assertTrue(ae.getCause() instanceof IOException);
        MultiPurposeHandler charAt = new MultiPurposeHandler(null, "charAt", 0, new Class[]{int.class});
        // An unchecked exception from the target, charAt(5) on "abc", comes out of invokeQuietly
        // as itself.
        assertThrows(StringIndexOutOfBoundsException.class, () -> charAt.invokeQuietly(new Object[]{5}, "abc"));
    }
}
