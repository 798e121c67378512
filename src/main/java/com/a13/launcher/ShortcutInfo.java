/*
 * Per-tile copy of an AppInfo's title, component and icon references. Reassigning a field on one
 * object leaves the other unchanged.
 */
package com.a13.launcher;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

public class ShortcutInfo {
    public CharSequence title;
    public ComponentName componentName;
    public Drawable icon;

    public ShortcutInfo(AppInfo app) {
        title = app.title;
        componentName = app.componentName;
        icon = app.icon;
    }
}
