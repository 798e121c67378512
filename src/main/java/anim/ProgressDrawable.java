/*
 * Draws a bar that fills its bounds from the left edge in proportion to progress, where 0 draws
 * nothing and 1 fills the full width. start records the start time, sets running, and schedules
 * frameCallback 16 ms later.
 */
package anim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import app.tasks.MultiTaskRunnable;

public class ProgressDrawable extends drawable.PaintedDrawable {
    public float progress;
    public long startTime;
    public float duration = 1000f;
    public boolean running;
    public final Runnable frameCallback = new MultiTaskRunnable(this, 9);

    public ProgressDrawable(int color) {
        super(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        running = true;
        scheduleSelf(frameCallback, startTime + 16);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // For example, a width of 200 with progress 0.25 draws a bar 50 px wide.
        canvas.drawRect(b.left, b.top, b.left + b.width() * progress, b.bottom, paint);
    }
}
