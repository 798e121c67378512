/*
 * Draws a green circle that sweeps from the left edge to the right while a 1200 ms animator drives
 * progress from 0 to 1; the set is only built here, with GuideController listening to it.
 */
package com.liblauncher.launcherguide;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import guide.GuideController;

public class GuideSetDefaultView extends View {
    public int repeatCount = 3;
    public AnimatorSet animatorSet = new AnimatorSet();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4CAF50);
        ValueAnimator move = ValueAnimator.ofFloat(0f, 1f).setDuration(1200);
        move.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animatorSet.play(move);
        animatorSet.addListener(new GuideController(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius is a sixth of the height; with width 600 and height 120 the centre moves from x
        // 20 to 580.
        float r = getHeight() / 6f;
        canvas.drawCircle(r + (getWidth() - 2 * r) * progress, getHeight() / 2f, r, paint);
    }
}
