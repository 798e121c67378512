package com.welrovan.auto.wallpaper;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import app.runnables.TaskRunnable;
import com.welrovan.auto.wallpaper.render.MuzeiBlurRenderer;

public class MuzeiWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new MuzeiWallpaperEngine();
    }

    public class MuzeiWallpaperEngine extends Engine {
        public final MuzeiBlurRenderer renderer = new MuzeiBlurRenderer();
        public final Handler handler = new Handler(Looper.getMainLooper());
        public final Runnable reblurRunnable = () -> renderer.setBlurred(true, true);
        public boolean keepUnblurred;

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            renderer.holder = holder;
            handler.post(new TaskRunnable(renderer, 10));
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            renderer.holder = null;
            handler.removeCallbacks(reblurRunnable);
        }

        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
            if (WallpaperManager.COMMAND_TAP.equals(action)) handler.post(new TaskRunnable(this, 8));
            return null;
        }
    }
}
