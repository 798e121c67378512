// Stand-in for the image loader's MediaDataSource over a ByteBuffer.
package bitmap;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public final class ByteBufferDataSource extends MediaDataSource {
    private final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override public int readAt(long position, byte[] data, int offset, int size) {
        if (position >= buffer.limit()) return -1;
        ByteBuffer b = buffer.duplicate();
        b.position((int) position);
        int n = Math.min(size, b.remaining());
        b.get(data, offset, n);
        return n;
    }

    @Override public long getSize() {
        return buffer.limit();
    }

    @Override public void close() {
    }
}
