/*
 * Press-feedback drawable: a background rectangle plus a circle at the hotspot, both in
 * backgroundColor. A press starts the animation from state 0 or 4 into state 1. A release turns
 * state 1 into 3, or state 2 into 4 with a new start time. start schedules the updater about one
 * frame ahead. draw only paints the current alpha percentages and radius; nothing in this class
 * advances them.
 */
package ripple;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import app.search.task.DelayedTask;

public class AnimatedDrawable extends drawable.PaintedDrawable {
    public int rippleStyle;
    public int rippleState;
    public final PointF ripplePoint = new PointF();
    public int rippleDuration = 300;
    /**
     * Black at alpha 64 out of 255.
     */
    public int backgroundColor = 0x40000000;
    public int backgroundDuration = 200;
    public long startTime;
    public final TimeInterpolator inInterpolator = new DecelerateInterpolator();
    public final TimeInterpolator outInterpolator = new AccelerateInterpolator();
    public float backgroundAlphaPercent;
    public float rippleAlphaPercent;
    public float maxRippleRadius = 96f;
    public final DelayedTask updater = new DelayedTask(this, 6);
    private float rippleRadius;
    private boolean running;

    public AnimatedDrawable() {
        super(Paint.ANTI_ALIAS_FLAG);
    }

    public void setRipple(float x, float y, float radius) {
        ripplePoint.set(x, y);
        rippleRadius = radius;
    }

    public void setRippleState(int state) {
        rippleState = state;
        // Entering state 0 also marks the animation as stopped.
        if (state == 0) running = false;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public void setHotspot(float x, float y) {
        ripplePoint.set(x, y);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean pressed = false;
        // Pressed if any entry in the state set is state_pressed.
        for (int s : state) pressed |= s == android.R.attr.state_pressed;
        if (pressed && (rippleState == 0 || rippleState == 4)) {
            startTime = SystemClock.uptimeMillis();
            setRippleState(1);
            start();
        } else if (!pressed && rippleState == 1) {
            setRippleState(3);
        } else if (!pressed && rippleState == 2) {
            startTime = SystemClock.uptimeMillis();
            setRippleState(4);
            start();
        }
        // Always returning true makes the caller treat every state update as a visible change.
        return true;
    }

    public void start() {
        running = true;
        scheduleSelf(updater, SystemClock.uptimeMillis() + 16);
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(backgroundColor);
        // The background alpha ignores the colour's own alpha: at 0.5 it is 127.
        paint.setAlpha((int) (255 * backgroundAlphaPercent));
        canvas.drawRect(getBounds(), paint);
        // The circle scales the colour's own alpha: the default 64 at 0.5 gives 32.
        paint.setAlpha((int) (Color.alpha(backgroundColor) * rippleAlphaPercent));
        canvas.drawCircle(ripplePoint.x, ripplePoint.y, rippleRadius, paint);
    }

    /**
     * External alpha is ignored, because draw sets the paint alpha itself on every frame.
     */
    @Override
    public void setAlpha(int alpha) {
    }
}
