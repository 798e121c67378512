// Stand-in for AndroidX Toolbar: only the members this project calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) { super(context, attrs); }

    public void invalidateMenu() { requestLayout(); }
}
