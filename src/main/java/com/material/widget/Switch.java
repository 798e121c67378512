/*
 * Checkable toggle drawn as a track with a round thumb. Each state change records where the thumb
 * is and when, sets running and posts updater; stopAnimation clears the flag and drops a pending
 * run. A click anywhere on the view toggles it.
 */
package com.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Checkable;
import app.search.task.BackgroundTask;

public class Switch extends View implements Checkable {
    public boolean checkedState;
    public boolean running;
    public float thumbPosition;
    public float startPosition;
    public long startTime;
    public int animDuration = 200;
    public final Interpolator interpolator = new DecelerateInterpolator();
    public final Runnable updater = new BackgroundTask(this, 2);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> toggle());
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the present state again does nothing, so no animation restarts.
        if (checked == checkedState) return;
        checkedState = checked;
        // Starts from the thumb's present position, even when a toggle arrives mid-animation.
        startPosition = thumbPosition;
        startTime = SystemClock.uptimeMillis();
        running = true;
        post(updater);
    }

    public void stopAnimation() {
        running = false;
        removeCallbacks(updater);
    }

    @Override
    public boolean isChecked() {
        return checkedState;
    }

    @Override
    public void toggle() {
        setChecked(!checkedState);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2f;
        paint.setColor(checkedState ? 0x8000897B : 0x80757575);
        // The track spans the middle half of the height; when checked it uses the thumb's colour
        // at half alpha.
        canvas.drawRoundRect(0, h / 4f, getWidth(), h * 3 / 4f, r, r, paint);
        paint.setColor(checkedState ? 0xFF00897B : 0xFFEEEEEE);
        // thumbPosition 0 puts the centre r from the left, 1 r from the right: width 100 and
        // height 40 give x 20 to 80.
        canvas.drawCircle(r + (getWidth() - 2 * r) * thumbPosition, r, r, paint);
    }
}
