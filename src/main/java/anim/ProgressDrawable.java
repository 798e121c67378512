package anim;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import app.tasks.MultiTaskRunnable;

public class ProgressDrawable extends Drawable {
    public float progress;
    public long startTime;
    public float duration = 1000f;
    public boolean running;
    public final Runnable frameCallback = new MultiTaskRunnable(this, 9);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressDrawable(int color) {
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
        canvas.drawRect(b.left, b.top, b.left + b.width() * progress, b.bottom, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
