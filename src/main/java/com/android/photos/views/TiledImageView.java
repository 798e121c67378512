/*
 * Draws an image through a TileRenderer built on a BitmapRegionDecoder and kept in a shared
 * RendererHolder. Before setImage replaces the renderer, and before detach drops it,
 * MultiTaskRunnable runs with this view and 6 while the old renderer is still in the holder.
 */
package com.android.photos.views;

import android.content.Context;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import app.search.task.CallbackHolder;
import app.tasks.MultiTaskRunnable;
import java.io.InputStream;
import tiles.TileRenderer;

public class TiledImageView extends View {
    public final RendererHolder rendererHolder = new RendererHolder();

    public TiledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(InputStream in) throws java.io.IOException {
        if (rendererHolder.renderer != null) new MultiTaskRunnable(this, 6).run();
        // If the stream cannot be decoded, newInstance throws IOException and the holder keeps its
        // old renderer.
        rendererHolder.renderer = new TileRenderer(new CallbackHolder(BitmapRegionDecoder.newInstance(in, false)), this);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rendererHolder.renderer != null) rendererHolder.renderer.draw(canvas, getWidth(), getHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rendererHolder.renderer != null) new MultiTaskRunnable(this, 6).run();
        // After detach the holder is empty, so onDraw draws nothing until setImage runs again.
        rendererHolder.renderer = null;
        super.onDetachedFromWindow();
    }

    public static class RendererHolder {
        public TileRenderer renderer;
    }
}
