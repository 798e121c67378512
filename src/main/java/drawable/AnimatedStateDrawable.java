/*
 * Rounded-rectangle drawable that fades its fill colour between a normal colour and an active
 * colour. setTargetState takes the current colour as the start point, records the start time, and
 * schedules the updater about one frame later. applyProgress blends from that start colour toward
 * the target's colour by the given fraction and redraws.
 */
package drawable;

import android.animation.ArgbEvaluator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import app.search.task.DispatchRunnable;

public class AnimatedStateDrawable extends PaintedDrawable {
    public long startTime;
    public int duration = 200;
    public int targetState;
    public boolean running;
    public final Interpolator interpolator = new DecelerateInterpolator();
    public final Runnable updater = new DispatchRunnable(this, 8);
    private final int[] colors;
    private int fromColor;

    public AnimatedStateDrawable(int normalColor, int activeColor) {
        super(Paint.ANTI_ALIAS_FLAG);
        // Index 0 holds the normal colour and index 1 the active one, so a state passed in must be
        // 0 or 1.
        colors = new int[]{normalColor, activeColor};
        fromColor = normalColor;
        paint.setColor(normalColor);
    }

    public void setTargetState(int state) {
        // Starting from the current paint colour lets a reversed transition continue from mid-fade
        // without a jump.
        fromColor = paint.getColor();
        targetState = state;
        startTime = SystemClock.uptimeMillis();
        running = true;
        scheduleSelf(updater, startTime + 16);
    }

    public void applyProgress(float progress, int state) {
        // At progress 0 the colour is fromColor and at 1 it is the target colour, with a linear
        // blend per ARGB channel in between.
        paint.setColor((Integer) new ArgbEvaluator().evaluate(progress, fromColor, colors[state]));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // The corner radii are a fixed 16 pixels and are not scaled by density.
        canvas.drawRoundRect(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom, 16, 16, paint);
    }
}
