/*
 * Draws a progress ring: an arc that starts at the top and runs clockwise, sweeping progress out
 * of maxProgress. On attach it sets animating and frameDelay and starts a thread running
 * DispatchRunnable with this view and 9; detach clears animating. The volatile fields make writes
 * from another thread visible, and handler invalidates on the main thread for any message.
 */
package com.example.application.usetime.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import app.search.task.DispatchRunnable;

public class AnnularView extends View {
    public int maxProgress = 80;
    public volatile int progress;
    public volatile boolean animating;
    public long frameDelay = 10;
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        invalidate();
        return true;
    });
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnnularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(16);
        paint.setColor(0xFF26A69A);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animating = true;
        frameDelay = 10;
        new Thread(new DispatchRunnable(this, 9)).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animating = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f - 16;
        // For a 200 by 120 view, r is 60 - 16 = 44, which keeps the 16-pixel stroke inside the
        // view; progress 20 of 80 sweeps 90 degrees, and the float multiply avoids integer
        // division.
        canvas.drawArc(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r, -90, 360f * progress / maxProgress, false, paint);
    }
}
