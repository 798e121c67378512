/*
 * Posts one reusable runnable after the system long-press timeout and removes it on cancel; both
 * calls reset longPressed.
 */
package com.weather.widget;

import android.view.View;
import android.view.ViewConfiguration;
import app.tasks.MultiTaskRunnable;

/** Fires the view's long click after the long-press timeout unless cancelled first. */
public class LongPressHelper {
    public final View view;
    public boolean longPressed;
    private Runnable pending;

    public LongPressHelper(View view) {
        this.view = view;
    }

    public void postCheckForLongPress() {
        longPressed = false;
        // Created once and reused so removeCallbacks can find it by identity; posting twice
        // without a cancel queues it twice.
        if (pending == null) pending = new MultiTaskRunnable(this, 3);
        view.postDelayed(pending, ViewConfiguration.getLongPressTimeout());
    }

    public void cancelLongPress() {
        longPressed = false;
        if (pending != null) view.removeCallbacks(pending);
    }
}
