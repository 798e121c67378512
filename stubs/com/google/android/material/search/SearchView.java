// Stand-in for Material SearchView: the callers do not show what its outlined static does, so it does nothing.
package com.google.android.material.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SearchView extends FrameLayout {
    public SearchView(Context context, AttributeSet attrs) { super(context, attrs); }

    public static void j(SearchView view, android.view.View v) {}
}
