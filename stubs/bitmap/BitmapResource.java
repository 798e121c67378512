// Stand-in for the image loader's BitmapResource: only the members this project calls.
package bitmap;

import android.graphics.Bitmap;

import engine.ResourceRef;
import pool.BitmapPool;

public final class BitmapResource implements ResourceRef {
    public final Bitmap bitmap;
    public final BitmapPool pool;

    /**
     * Stores a null bitmap or pool as given, where Glide's constructor throws.
     */
    public BitmapResource(Bitmap bitmap, BitmapPool pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    public static ResourceRef obtain(Bitmap bitmap, BitmapPool pool) {
        return bitmap == null ? null : new BitmapResource(bitmap, pool);
    }

    @Override public Object get() {
        return bitmap;
    }

    @Override public void recycle() {
        pool.put(bitmap);
    }
}
