/*
 * Puts a 32dp icon above the clock, e.g. 96px at density 3, whose two-frame drawable alternates
 * yellow and light grey every 400 ms. Attaching starts it and schedules a DispatchRunnable three
 * seconds later.
 */
package com.weather.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import app.search.task.DispatchRunnable;
import com.weather.widget.views.SVGImageView;

/** The clock with an animated weather icon that plays for a few seconds after attaching. */
public class LiuDigtalClock7 extends LiuDigtalClock {
    public final SVGImageView weatherIconIv;

    public LiuDigtalClock7(Context context, AttributeSet attrs) {
        super(context, attrs);
        weatherIconIv = new SVGImageView(context, null);
        AnimationDrawable anim = new AnimationDrawable();
        anim.addFrame(new ColorDrawable(Color.YELLOW), 400);
        anim.addFrame(new ColorDrawable(Color.LTGRAY), 400);
        weatherIconIv.setImageDrawable(anim);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        addView(weatherIconIv, 0, new LayoutParams(size, size));
    }

    @Override
    protected void onAttachedToWindow() {
        // The parent's attach work runs first; the cast below holds only while the constructor's
        // AnimationDrawable is still the image.
        super.onAttachedToWindow();
        ((AnimationDrawable) weatherIconIv.getDrawable()).start();
        postDelayed(new DispatchRunnable(this, 4), 3000);
    }
}
