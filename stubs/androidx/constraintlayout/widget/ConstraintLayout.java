// Stand-in for AndroidX ConstraintLayout: only the members this project calls; lays children out like a FrameLayout.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public String dimensionRatio;

        public LayoutParams(int width, int height) { super(width, height); }
    }
}
