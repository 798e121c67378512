package tiles;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.util.Pools;
import android.view.View;
import app.search.task.CallbackHolder;
import decoder.RegionDecoder;

/**
 * Renders a large image as 512-pixel tiles decoded in the background. The constructor stores the
 * View in primaryTarget and the RegionDecoder in secondaryTarget, then starts a loader thread.
 * draw picks a power-of-two sample size for the current scale, queues a Tile for each grid cell
 * not yet cached or requested, and draws cached tiles scaled into place. The loader takes queued
 * tiles from pendingTiles, decodes each region, stores it in activeTiles and asks the view to
 * redraw. pendingTiles, activeTiles and requested are touched only while holding lock.
 */
public class TileRenderer {
    /**
     * Up to 32 released tiles are kept; draw takes one from here before allocating.
     */
    public static final Pools.SynchronizedPool<Tile> POOL = new Pools.SynchronizedPool<>(32);
    private static final int TILE = 512;
    public volatile boolean stopped;
    public final Object lock = new Object();
    public final Target primaryTarget = new Target();
    public final Target secondaryTarget = new Target();
    public final CallbackHolder pendingTiles = new CallbackHolder();
    public final LongSparseArray<Tile> activeTiles = new LongSparseArray<>();
    public final Rect visibleBounds = new Rect();
    public final Thread loaderThread;
    /**
     * Keys already queued, so each cell is queued once, even while its tile is still decoding.
     */
    private final java.util.HashSet<Long> requested = new java.util.HashSet<>();

    public TileRenderer(RegionDecoder decoder, View view) {
        primaryTarget.value = view;
        secondaryTarget.value = decoder;
        loaderThread = new Thread(this::loadLoop);
        loaderThread.start();
    }

    private void loadLoop() {
        while (!stopped) {
            Tile tile;
            RegionDecoder decoder;
            synchronized (lock) {
                tile = (Tile) pendingTiles.target;
                decoder = (RegionDecoder) secondaryTarget.value;
                // Waits until a tile is queued and a decoder is set, then rechecks both from the
                // top of the loop.
                if (tile == null || decoder == null) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
                pendingTiles.target = tile.next;
            }
            // Decoding runs outside the lock, so draw is not held up by a slow decode.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = tile.sample;
            tile.bitmap = decoder.decodeRegion(tile.rect, options);
            synchronized (lock) {
                activeTiles.put(tile.key, tile);
                // postInvalidate, since this runs on the loader thread.
                if (primaryTarget.value != null) ((View) primaryTarget.value).postInvalidate();
            }
        }
    }

    public void draw(Canvas canvas, int width, int height) {
        RegionDecoder decoder = (RegionDecoder) secondaryTarget.value;
        if (decoder == null || width == 0) return;
        // Fit-inside scale: a 4000x3000 image in a 1000x1000 view gives min(0.25, 0.333) = 0.25.
        float scale = Math.min((float) width / decoder.getWidth(), (float) height / decoder.getHeight());
        int sample = 1;
        while (sample * 2 * scale <= 1f) sample *= 2;
        // A cell spans TILE * sample source pixels so it decodes to about 512 per side; sample 4
        // gives 2048-pixel cells.
        int step = TILE * sample;
        visibleBounds.set(0, 0, decoder.getWidth(), decoder.getHeight());
        synchronized (lock) {
            for (int y = 0; y < decoder.getHeight(); y += step) {
                for (int x = 0; x < decoder.getWidth(); x += step) {
                    // Packs sample from bit 48, y in bits 24 to 47 and x in the low 24 bits, so
                    // each level and cell has its own key while coordinates stay below 2^24.
                    long key = ((long) sample << 48) | ((long) y << 24) | x;
                    Tile tile = activeTiles.get(key);
                    // A tile absent from activeTiles but already in requested is still decoding,
                    // so it is neither queued again nor drawn.
                    if (tile == null && requested.add(key)) {
                        tile = POOL.acquire();
                        if (tile == null) tile = new Tile();
                        tile.key = key;
                        tile.sample = sample;
                        tile.rect.set(x, y, Math.min(x + step, decoder.getWidth()), Math.min(y + step, decoder.getHeight()));
                        // The loader is woken only when pushNode returns true.
                        if (pendingTiles.pushNode(tile)) lock.notifyAll();
                    } else if (tile != null && tile.bitmap != null) {
                        Rect r = tile.rect;
                        // Scales the source rectangle into view space; at 0.25 the cell
                        // (2048,0)-(4000,2048) lands at (512,0)-(1000,512).
                        canvas.drawBitmap(tile.bitmap, null, new Rect((int) (r.left * scale), (int) (r.top * scale), (int) (r.right * scale), (int) (r.bottom * scale)), null);
                    }
                }
            }
        }
    }

    /**
     * One mutable slot; the renderer keeps its View in one and its RegionDecoder in the other.
     */
    public static class Target {
        public Object value;
    }
}
