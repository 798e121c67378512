/*
 * Image button that hides by shrinking to nothing over 150 ms; an optional label view kept under
 * tag fab_label hides with it.
 */
package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import app.search.task.DispatchRunnable;
import com.welrovan.android13.R;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // Runs after normal click handling and only when a label is attached; the task fires 150
        // ms later.
        if (getTag(R.id.fab_label) != null) postDelayed(new DispatchRunnable(this, 3), 150);
        return handled;
    }

    public void hide() {
        animate().scaleX(0f).scaleY(0f).setDuration(150).withEndAction(() -> setVisibility(GONE));
        View label = (View) getTag(R.id.fab_label);
        if (label != null) label.setVisibility(GONE);
    }
}
