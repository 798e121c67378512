/*
 * Receiver bound at construction to a target object and a kind code; no other kind does anything.
 */
package com.welrovan.sidebar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.welrovan.theme.store.ThemeTabActivity;

/** Kind 5: a theme was installed or uninstalled, so the store's Latest page refreshes. */
public class SidebarBroadcastReceiver extends BroadcastReceiver {
    private final Object target;
    private final int kind;

    public SidebarBroadcastReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The cast runs only after the kind test passes, so other kinds may pass any target; a
        // null latestView is skipped.
        if (kind == 5 && ((ThemeTabActivity) target).latestView != null) ((ThemeTabActivity) target).latestView.update();
    }
}
