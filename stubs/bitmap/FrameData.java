// Stand-in for the image loader's BitmapResource: only the members this project calls.
package bitmap;

import android.graphics.Bitmap;

import engine.ResourceRef;
import pool.Transformation;

public final class FrameData implements ResourceRef {
    public final Bitmap bitmap;
    public final Transformation pool;

    public FrameData(Bitmap bitmap, Transformation pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    public static ResourceRef obtain(Bitmap bitmap, Transformation pool) {
        return bitmap == null ? null : new FrameData(bitmap, pool);
    }

    @Override public Object get() {
        return bitmap;
    }

    @Override public void recycle() {
        pool.put(bitmap);
    }
}
