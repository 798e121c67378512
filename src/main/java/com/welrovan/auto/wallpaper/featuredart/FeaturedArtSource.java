package com.welrovan.auto.wallpaper.featuredart;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.format.DateFormat;
import app.runnables.TaskRunnable;
import app.runnables.UiRunnable;

public class FeaturedArtSource extends Service {
    public static final String ACTION_SHARE = "com.welrovan.auto.wallpaper.SHARE_ARTWORK";
    public static final String ACTION_NEXT_UPDATE = "com.welrovan.auto.wallpaper.NEXT_UPDATE_TIME";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Handler main = new Handler(Looper.getMainLooper());
        String action = intent == null ? null : intent.getAction();
        String uri = getSharedPreferences("featured_art", 0).getString("image_uri", null);
        if (ACTION_SHARE.equals(action)) {
            if (uri == null) {
                main.post(new TaskRunnable(this, 12));
            } else {
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, uri), null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if (ACTION_NEXT_UPDATE.equals(action)) {
            long next = getSharedPreferences("featured_art", 0).getLong("next_update", System.currentTimeMillis() + 86400000L);
            main.post(new UiRunnable(6, this, DateFormat.getTimeFormat(this).format(next)));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
