/*
 * Holds the list of launchable activities and loads it off the main thread. worker lazily starts
 * one HandlerThread whose Handler is shared by all callers, and loadApps posts an ActionRunnable
 * to it. deliverToConsumer first runs an ActionRunnable with the assets when db_created is unset.
 * It then queries every MAIN/LAUNCHER activity, replaces apps under the list's lock and hands the
 * fresh list to the consumer on the main looper.
 */
package com.a13.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import app.runnables.ActionRunnable;
import java.util.ArrayList;
import java.util.function.Consumer;

public class LauncherModel {
    private static Handler sWorker;
    public final Context context;
    public final ArrayList<AppInfo> apps = new ArrayList<>();

    public LauncherModel(Context context) {
        // The application context is kept so a model held by worker tasks does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first callers share a single HandlerThread.
     */
    public static synchronized Handler worker() {
        if (sWorker == null) {
            HandlerThread t = new HandlerThread("launcher-loader");
            t.start();
            sWorker = new Handler(t.getLooper());
        }
        return sWorker;
    }

    public void loadApps(Consumer<ArrayList<AppInfo>> consumer) {
        worker().post(new ActionRunnable(4, this, consumer));
    }

    public static void deliverToConsumer(LauncherModel model, Consumer consumer) {
        if (!model.context.getSharedPreferences("launcher", 0).getBoolean("db_created", false)) {
            new ActionRunnable(5, model.context, model.context.getAssets()).run();
        }
        PackageManager pm = model.context.getPackageManager();
        ArrayList<AppInfo> list = new ArrayList<>();
        for (ResolveInfo ri : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            list.add(new AppInfo(ri.loadLabel(pm), new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name)));
        }
        synchronized (model.apps) {
            model.apps.clear();
            model.apps.addAll(list);
        }
        // The consumer gets the local list rather than model.apps, so a later reload cannot change
        // a list the caller is still iterating.
        new Handler(Looper.getMainLooper()).post(() -> consumer.accept(list));
    }
}
