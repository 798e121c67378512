package tiles;

import android.graphics.Bitmap;
import android.graphics.Rect;
import chain.ChainNode;

/**
 * A poolable image tile: source region, cache key, sample size and decoded bitmap, linked through
 * the inherited next field.
 */
public class Tile extends ChainNode {
    public final Rect rect = new Rect();
    public long key;
    public int sample;
    public Bitmap bitmap;

    public void release() {
        // Clears the link so a pooled tile keeps no neighbours.
        next = null;
        TileRenderer.POOL.release(this);
    }

    public void recycleBitmap() {
        bitmap.recycle();
        bitmap = null;
    }
}
