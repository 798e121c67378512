/*
 * A LinearLayout that sends its own clicks to ClickHandler with this view and the number 6. The
 * static onPageClick hides the given view with GONE, so it takes no layout space.
 */
package com.a13.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import app.listeners2.ClickHandler;

public class FolderPagedView extends LinearLayout {
    public FolderPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickHandler(this, 6));
    }

    public static void onPageClick(FolderPagedView view) {
        view.setVisibility(View.GONE);
    }
}
