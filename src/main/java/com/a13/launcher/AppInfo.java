/*
 * Mutable record of a launcher activity's label and component. The constructor leaves icon null.
 */
package com.a13.launcher;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

public class AppInfo {
    public CharSequence title;
    public ComponentName componentName;
    public Drawable icon;

    public AppInfo(CharSequence title, ComponentName componentName) {
        this.title = title;
        this.componentName = componentName;
    }
}
