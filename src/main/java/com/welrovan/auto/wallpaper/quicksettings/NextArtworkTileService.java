package com.welrovan.auto.wallpaper.quicksettings;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.service.quicksettings.TileService;
import app.runnables.TaskRunnable;
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource;

public class NextArtworkTileService extends TileService {
    @Override
    public void onClick() {
        WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();
        if (info == null || !getPackageName().equals(info.getPackageName())) {
            unlockAndRun(new TaskRunnable(this, 13));
        } else {
            startService(new Intent(this, FeaturedArtSource.class).setAction(FeaturedArtSource.ACTION_NEXT_UPDATE));
        }
    }
}
