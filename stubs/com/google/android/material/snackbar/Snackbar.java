// Stand-in for Material Snackbar: only the members this project calls; shows the text in a bar at the bottom of the window for a while.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2, LENGTH_SHORT = -1, LENGTH_LONG = 0;
    private final ViewGroup parent;
    private final TextView bar;
    private final int duration;

    private Snackbar(View view, CharSequence text, int duration) {
        View root = view.getRootView();
        parent = root instanceof ViewGroup ? (ViewGroup) root : (ViewGroup) view;
        bar = new TextView(view.getContext());
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xFF323232);
        int p = (int) (16 * view.getResources().getDisplayMetrics().density);
        bar.setPadding(p, p, p, p);
        this.duration = duration;
    }

    public static Snackbar make(View view, CharSequence text, int duration) { return new Snackbar(view, text, duration); }

    public static Snackbar make(View view, int resId, int duration) { return make(view, view.getResources().getText(resId), duration); }

    public void show() {
        // Adds the bar at once with no animation, so several snackbars can overlap, unlike
        // Material, which shows one at a time and dismisses the current one first.
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (duration != LENGTH_INDEFINITE) bar.postDelayed(this::dismiss, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
    }

    public void dismiss() { parent.removeView(bar); }
}
