// Stand-in for the image loader's ByteBufferUtil.SafeArray: only the members this project calls.
package buffer;

public final class BufferSlice {
    public final byte[] array;
    public final int offset;
    public final int limit;

    public BufferSlice(byte[] array, int offset, int limit) {
        this.array = array;
        this.offset = offset;
        this.limit = limit;
    }
}
