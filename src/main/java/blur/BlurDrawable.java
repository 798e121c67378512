/*
 * Shows a shrunken copy of the current wallpaper as a background. The constructor adds itself to
 * the BlurManager's listeners and renders the wallpaper once. draw then stretches that small
 * bitmap over the bounds, and the FILTER_BITMAP_FLAG paint smooths the upscale.
 */
package blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurDrawable extends drawable.PaintedDrawable implements BlurListener {
    public ScriptIntrinsicBlur blurScript;
    public final Settings settings = new Settings();
    private final BlurManager manager;
    private Bitmap blurred;

    public BlurDrawable(BlurManager manager) {
        super(Paint.FILTER_BITMAP_FLAG);
        this.manager = manager;
        manager.listeners.add(this);
        refresh();
    }

    public void refresh() {
        Drawable wallpaper;
        try {
            wallpaper = manager.wallpaperManager.getDrawable();
        } catch (Exception e) {
            wallpaper = null;
        }
        // If the wallpaper read failed or returned null, the previously rendered bitmap stays
        // drawn.
        if (wallpaper == null) return;
        // Each side is one eighth of the intrinsic size, floored at 1 px because createBitmap
        // rejects zero sizes. For example, 1080×2400 gives 135×300, and a width of -1 gives 1.
        int w = Math.max(1, wallpaper.getIntrinsicWidth() / 8), h = Math.max(1, wallpaper.getIntrinsicHeight() / 8);
        Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        wallpaper.setBounds(0, 0, w, h);
        wallpaper.draw(new Canvas(small));
        blurred = small;
        com.a13.launcher.LauncherModel.worker().post(new app.runnables.PostedRunnable(9, manager.context, small));
    }

    @Override
    public void draw(Canvas canvas) {
        if (blurred != null) canvas.drawBitmap(blurred, null, getBounds(), paint);
    }

    public static class Settings {
        public float radius = 25f;
    }
}
