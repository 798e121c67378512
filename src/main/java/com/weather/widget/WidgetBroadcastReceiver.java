/*
 * Acts on a broadcast according to kind; only kind 1 does anything, and then target must be a
 * ThemeEachCategoryActivity. It reloads themes first, then notifies the adapter only if one
 * already exists.
 */
package com.weather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.welrovan.theme.store.ThemeEachCategoryActivity;

/** Kind 1: a theme was installed or uninstalled, so the category screen reloads its grid. */
public class WidgetBroadcastReceiver extends BroadcastReceiver {
    private final Object target;
    private final int kind;

    public WidgetBroadcastReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 1) {
            ThemeEachCategoryActivity a = (ThemeEachCategoryActivity) target;
            a.loadThemes();
            if (a.adapter != null) a.adapter.notifyDataSetChanged();
        }
    }
}
