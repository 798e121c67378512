/*
 * Plain data for a sidebar app: component, pinned flag, label.
 */
package com.welrovan.sidebar;

import android.content.ComponentName;

public class AppInfo {
    public ComponentName componentName;
    public boolean pinned;
    public String label;
}
