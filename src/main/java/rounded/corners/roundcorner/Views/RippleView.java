/*
 * Draws a fading black ripple: a press stores the touch point and its distance to the farthest
 * corner, and each onDraw paints the circle, then grows it by a twentieth of that distance or,
 * once full size, resets it to zero and calls onRippleEnd. Every drawn frame posts frame 16 ms
 * later.
 */
package rounded.corners.roundcorner.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.search.task.DispatchRunnable;

/** Draws a circle growing from the touch point until it covers the view, one frame per DispatchRunnable. */
public class RippleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DispatchRunnable frame = new DispatchRunnable(this, -1);
    private float x, y, radius, maxRadius;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF000000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x = event.getX();
            y = event.getY();
            // Farthest-corner distance, floored at 1 so radius / maxRadius never divides by zero;
            // a touch at (50,25) in a 200x100 view gives hypot(150,75) ≈ 167.7.
            maxRadius = Math.max(1f, (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y)));
            radius = 1f;
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Runs once per ripple, after the last circle is drawn at alpha 0; empty here, for subclasses.
     */
    protected void onRippleEnd() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius <= 0f) {
            return;
        }
        paint.setAlpha((int) (64 * (1f - radius / maxRadius)));
        canvas.drawCircle(x, y, radius, paint);
        if (radius >= maxRadius) {
            radius = 0f;
            onRippleEnd();
        } else {
            radius = Math.min(maxRadius, radius + maxRadius / 20f);
        }
        postDelayed(frame, 16);
    }
}
