/*
 * Single-line, centred white label with an icon above it. applyFromShortcutInfo stores the
 * ShortcutInfo as the view's tag and shows its title and icon, sized to app_icon_size.
 * updateIconFromCache reads that tag back, takes the icon from IconCache and reapplies it, so the
 * tag must already hold a ShortcutInfo.
 */
package com.a13.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

public class BubbleTextView extends TextView {
    public BubbleTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setMaxLines(1);
        setTextColor(0xFFFFFFFF);
        setTextSize(12);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, boolean promiseStateChanged) {
        setTag(info);
        setText(info.title);
        Drawable icon = info.icon;
        if (icon != null) {
            int size = getResources().getDimensionPixelSize(com.welrovan.android13.R.dimen.app_icon_size);
            icon.setBounds(0, 0, size, size);
        }
        setCompoundDrawables(null, icon, null, null);
    }

    public static void updateIconFromCache(BubbleTextView view, IconCache cache) {
        ShortcutInfo info = (ShortcutInfo) view.getTag();
        info.icon = cache.getIcon(info.componentName);
        view.applyFromShortcutInfo(info, false);
    }
}
