// Stand-in for the Facebook Audience Network SDK: only the members this project calls; loads no ads.
package com.facebook.ads.internal.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdComponentFrameLayout extends FrameLayout {
    public AdComponentFrameLayout(Context context) { super(context); }

    public static void access$001(AdComponentFrameLayout v, ViewGroup.LayoutParams p) { v.setLayoutParams(p); }
    public static void access$101(AdComponentFrameLayout v, int w, int h) { v.onMeasure(w, h); }
    public static void access$201(AdComponentFrameLayout v) { v.onAttachedToWindow(); }
    public static void access$301(AdComponentFrameLayout v) { v.onDetachedFromWindow(); }
    public static void access$401(AdComponentFrameLayout v, int w, int h) { v.setMeasuredDimension(w, h); }
    public static void access$501(AdComponentFrameLayout v, View c) { v.bringChildToFront(c); }
    public static void access$601(AdComponentFrameLayout v, boolean f) { v.onWindowFocusChanged(f); }
    public static void access$701(AdComponentFrameLayout v, View c, int vis) { v.onVisibilityChanged(c, vis); }
    public static void access$801(AdComponentFrameLayout v, View c, int i, ViewGroup.LayoutParams p) { v.addView(c, i, p); }
    public static void access$901(AdComponentFrameLayout v, View c) { v.addView(c); }
    public static void access$1001(AdComponentFrameLayout v, View c, int i) { v.addView(c, i); }
    public static void access$1101(AdComponentFrameLayout v, View c, ViewGroup.LayoutParams p) { v.addView(c, p); }
    public static void access$1201(AdComponentFrameLayout v, View c, int w, int h) { v.addView(c, w, h); }
}
