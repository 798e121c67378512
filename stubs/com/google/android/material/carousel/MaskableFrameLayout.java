// Stand-in for Material MaskableFrameLayout: the callers do not show what its outlined static does, so it does nothing.
package com.google.android.material.carousel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaskableFrameLayout extends FrameLayout {
    public MaskableFrameLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public static void b(MaskableFrameLayout layout, Canvas canvas) {}
}
