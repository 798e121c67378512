// Stand-in for the Facebook Audience Network SDK: only the members this project calls; loads no ads.
package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

public interface AdComponentViewParentApi {
    void addView(View child, int index);
    void addView(View child, int index, LayoutParams params);
    void addView(View child, int width, int height);
    void addView(View child, LayoutParams params);
    void addView(View child);
    void bringChildToFront(View child);
    void onAttachedToWindow();
    void onDetachedFromWindow();
    void onMeasure(int widthSpec, int heightSpec);
    void onVisibilityChanged(View changedView, int visibility);
    void onWindowFocusChanged(boolean hasFocus);
    void setLayoutParams(LayoutParams params);
    void setMeasuredDimension(int width, int height);
}
