// Stand-in for the image loader's BytesResource: only the members this project calls.
package bytes;

import engine.ResourceRef;

public final class ByteResource implements ResourceRef {
    public final byte[] bytes;

    public ByteResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override public Object get() {
        return bytes;
    }

    @Override public void recycle() {
    }
}
