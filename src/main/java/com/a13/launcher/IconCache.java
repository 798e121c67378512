/*
 * Loads activity icons through PackageManager and memoises them per ComponentName, falling back to
 * the default activity icon when a lookup throws. Views wanting icons queue in pending.
 * processPending copies and clears that queue under its lock, warms the cache for each view's
 * component, then posts a PostedRunnable to each view. The cache is locked on the instance and the
 * queue on the list.
 */
package com.a13.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import app.runnables.PostedRunnable;
import app.runnables.TaskRunnable;
import java.util.ArrayList;
import java.util.HashMap;

public class IconCache {
    private final PackageManager pm;
    private final HashMap<ComponentName, Drawable> cache = new HashMap<>();
    private final ArrayList<BubbleTextView> pending = new ArrayList<>();

    public IconCache(Context context) {
        pm = context.getPackageManager();
    }

    public synchronized Drawable getIcon(ComponentName cn) {
        Drawable d = cache.get(cn);
        if (d == null) {
            try {
                d = pm.getActivityIcon(cn);
            } catch (Exception e) {
                d = pm.getDefaultActivityIcon();
            }
            cache.put(cn, d);
        }
        return d;
    }

    public void requestIcon(BubbleTextView view) {
        synchronized (pending) {
            pending.add(view);
            // A TaskRunnable is posted only when the queue goes from empty to one entry. Later
            // requests only append until processPending clears the list.
            if (pending.size() == 1) LauncherModel.worker().post(new TaskRunnable(this, 4));
        }
    }

    public static void processPending(IconCache ic) {
        ArrayList<BubbleTextView> views;
        synchronized (ic.pending) {
            views = new ArrayList<>(ic.pending);
            ic.pending.clear();
        }
        for (BubbleTextView v : views) {
            ic.getIcon(((ShortcutInfo) v.getTag()).componentName);
            v.post(new PostedRunnable(2, v, ic));
        }
    }
}
