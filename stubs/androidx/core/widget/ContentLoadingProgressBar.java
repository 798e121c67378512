// Stand-in for AndroidX ContentLoadingProgressBar: only the members this project calls.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ContentLoadingProgressBar extends ProgressBar {
    public ContentLoadingProgressBar(Context context, AttributeSet attrs) { super(context, attrs); }

    public static void d(ContentLoadingProgressBar bar) {}
}
