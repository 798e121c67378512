/*
 * Keeps the application as a static context and starts two StartupTask threads when the process
 * starts. getContext falls back to ActivityThread.currentApplication when called before onCreate
 * has stored the context.
 */
package com.a13.launcher;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import app.search.StartupTask;

public class LauncherApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        new Thread(new StartupTask(this, 0)).start();
        new Thread(new StartupTask(this, 1)).start();
    }

    public static Context getContext() {
        return sContext != null ? sContext : ActivityThread.currentApplication();
    }
}
