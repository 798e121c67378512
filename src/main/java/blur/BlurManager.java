/*
 * Receives wallpaper changes for the blur code. The constructor registers this receiver for
 * ACTION_WALLPAPER_CHANGED at once, and Launcher balances that with unregister in onDestroy. Each
 * broadcast posts a DispatchRunnable onto the main looper. The class also exposes the
 * WallpaperManager and listener list that BlurDrawable uses.
 */
package blur;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import app.search.task.DispatchRunnable;
import java.util.ArrayList;

public class BlurManager extends BroadcastReceiver {
    public final ArrayList<BlurListener> listeners = new ArrayList<>();
    public final WallpaperManager wallpaperManager;
    final Context context;

    public BlurManager(Context context) {
        this.context = context;
        wallpaperManager = WallpaperManager.getInstance(context);
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new DispatchRunnable(this, 10));
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }
}
