package com.a13.launcher;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

public class LauncherApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext != null ? sContext : ActivityThread.currentApplication();
    }
}
