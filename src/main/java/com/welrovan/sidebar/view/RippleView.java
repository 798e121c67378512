/*
 * On each finger lift, the frame grows a translucent circle from the lift point to the view's
 * diagonal over 300 ms and draws it above its children. It then clears the circle and notifies the
 * listener given to setOnRippleCompleteListener.
 */
package com.welrovan.sidebar.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** A frame that draws a growing circle from the touch point on tap, then tells its listener. */
public class RippleView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RippleCompleteListener listener;
    private float x, y, radius;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x33000000);
        setWillNotDraw(false);
    }

    public void setOnRippleCompleteListener(RippleCompleteListener l) {
        listener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP) animateRipple(e.getX(), e.getY());
        // Consumes every event, ACTION_DOWN included, which is what lets the view receive the
        // later ACTION_UP.
        return true;
    }

    public void animateRipple(float px, float py) {
        x = px;
        y = py;
        // The end radius is the diagonal, so the circle covers the view from any touch point; a
        // 300 by 400 view gives 500.
        ValueAnimator a = ValueAnimator.ofFloat(0, (float) Math.hypot(getWidth(), getHeight()));
        a.setDuration(300);
        a.addUpdateListener(v -> {
            radius = (float) v.getAnimatedValue();
            invalidate();
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting to zero hides the circle, since dispatchDraw only draws while the
                // radius is positive.
                radius = 0;
                invalidate();
                if (listener != null) listener.onComplete(RippleView.this);
            }
        });
        a.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after super.dispatchDraw so the circle lies over the children.
        if (radius > 0) canvas.drawCircle(x, y, radius, paint);
    }
}
