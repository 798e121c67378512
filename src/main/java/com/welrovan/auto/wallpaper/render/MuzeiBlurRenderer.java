package com.welrovan.auto.wallpaper.render;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class MuzeiBlurRenderer {
    public SurfaceHolder holder;
    private boolean blurred = true;

    public boolean isBlurred() {
        return blurred;
    }

    public void setBlurred(boolean blurred, boolean animate) {
        this.blurred = blurred;
        refresh();
    }

    public void refresh() {
        if (holder == null) return;
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) return;
        canvas.drawColor(blurred ? 0xFF37474F : 0xFF4FC3F7);
        holder.unlockCanvasAndPost(canvas);
    }
}
