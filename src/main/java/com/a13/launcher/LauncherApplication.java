package com.a13.launcher;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import app.search.d;

public class LauncherApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        new Thread(new d(this, 0)).start();
        new Thread(new d(this, 1)).start();
    }

    public static Context getContext() {
        return sContext != null ? sContext : ActivityThread.currentApplication();
    }
}
