/*
 * Runs one of ten unrelated jobs on target, chosen by the kind fixed at construction, so each cast
 * only works if the creator passed the matching object. The jobs range from UI steps (moving a
 * task back, a long press, a progress animation tick) to longer work (a connection cleanup loop, a
 * weather fetch, tile teardown, billing queries and a preference commit).
 */
package app.tasks;

import android.content.SharedPreferences;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import anim.ProgressDrawable;

import billing.BillingManager;

import app.search.task.CallbackAdapter;
import app.search.task.CallbackHolder;

import com.android.billingclient.api.s;
import com.android.photos.views.TiledImageView;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.weather.widget.LongPressHelper;
import com.weather.widget.WeatherLoadTask;
import com.weather.widget.WeatherLocation;
import com.weather.widget.WeatherResult;
import com.weather.widget.WidgetWeatherActivity;

import connection.IdleConnectionPool;

import parse.WeatherParser;

import rounded.corners.roundcorner.protectprocess.OnePixelActivity;

import signal.Signal;

import tiles.Tile;
import tiles.TileRenderer;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Passing true lets the task move back even when this activity is not the root of its
            // task.
            case 0:
                ((OnePixelActivity) this.target).moveTaskToBack(true);
                return;
            case 1:
                ((Signal) this.target).fired = true;
                return;
            // The loop stops only when cleanup returns -1, and a return of 0 repeats it at once.
            // Example: 1,500,000 ns splits into wait(1, 500000). A notify on the pool ends the
            // wait early, and interrupts are swallowed without ending the loop.
            case 2:
                // Keep cleaning up until nothing is left, waiting the returned time between passes.
                while (true) {
                    long waitNanos = ((IdleConnectionPool) this.target).cleanup(System.nanoTime());
                    if (waitNanos == -1) {
                        return;
                    }
                    if (waitNanos > 0) {
                        long waitMillis = waitNanos / 1000000;
                        int remainingNanos = (int) (waitNanos - (1000000 * waitMillis));
                        IdleConnectionPool pool = (IdleConnectionPool) this.target;
                        synchronized (pool) {
                            try {
                                pool.wait(waitMillis, remainingNanos);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            // Fires only if the view can long-click, is attached, has window focus and no long
            // press has fired yet. longPressed stops a second run from firing again, and the
            // pressed state is cleared only when performLongClick reports it handled the click.
            case 3:
                LongPressHelper helper = (LongPressHelper) this.target;
                if (helper.view.isLongClickable() && helper.view.getParent() != null && helper.view.hasWindowFocus() && !helper.longPressed) {
                    if (helper.view.performLongClick()) {
                        helper.view.setPressed(false);
                        helper.longPressed = true;
                        return;
                    }
                    return;
                }
                return;
            // Any exception from the query or the parser is printed and no message is sent.
            // Otherwise message 105 carries the result, which may be null, and a non-empty
            // location name is copied into it along with its id.
            case 4:
                WeatherLoadTask task = (WeatherLoadTask) this.target;
                try {
                    WeatherResult result = WeatherParser.parse(WidgetWeatherActivity.buildQuery(task.activity.cityQuery));
                    WidgetWeatherActivity widgetWeatherActivity = task.activity;
                    if (result != null && !TextUtils.isEmpty(widgetWeatherActivity.location.name)) {
                        WeatherLocation location = widgetWeatherActivity.location;
                        result.locationName = location.name;
                        result.locationId = location.id;
                    }
                    Message message = Message.obtain();
                    message.what = 105;
                    message.obj = result;
                    widgetWeatherActivity.handler.sendMessage(message);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Only reads the static labels and null-checks the activity.
            case 5:
                ThemeApplyActivity themeApplyActivity = (ThemeApplyActivity) this.target;
                String[] labels = ThemeApplyActivity.labels;
                themeApplyActivity.getClass();
                return;
            case 6:
                // Stop the loader thread, then free every queued and active tile.
                TileRenderer renderer = ((TiledImageView) this.target).rendererHolder.renderer;
                renderer.stopped = true;
                renderer.loaderThread.interrupt();
                // join waits for the loader thread to end, so it cannot touch tiles while they are
                // freed. An interrupt of the current thread cuts the wait short and is ignored.
                try {
                    renderer.loaderThread.join();
                } catch (InterruptedException e) {
                }
                synchronized (renderer.lock) {
                    renderer.primaryTarget.value = null;
                    renderer.secondaryTarget.value = null;
                    // Pending tiles form a linked list headed by pending.target. Each head is
                    // unlinked before it is released, and the head is read again on every pass
                    // until it is null.
                    CallbackHolder pending = renderer.pendingTiles;
                    Tile tile = (Tile) pending.target;
                    if (tile != null) {
                        pending.target = tile.next;
                    }
                    while (tile != null) {
                        tile.release();
                        if (tile.bitmap != null)
                            tile.recycleBitmap();
                        pending = renderer.pendingTiles;
                        tile = (Tile) pending.target;
                        if (tile != null) {
                            pending.target = tile.next;
                        }
                    }
                }
                // Active tiles are freed outside the lock once the loader has stopped; size is
                // read before clear empties the collection.
                int size = renderer.activeTiles.size();
                for (int index = 0; index < size; index++) {
                    Tile activeTile = (Tile) renderer.activeTiles.valueAt(index);
                    activeTile.release();
                    if (activeTile.bitmap != null)
                        activeTile.recycleBitmap();
                }
                renderer.activeTiles.clear();
                renderer.visibleBounds.set(0, 0, 0, 0);
                // Takes and discards pooled objects until acquire returns null, which empties the
                // shared pool.
                while (TileRenderer.POOL.acquire() != null) {
                }
                return;
            // Does nothing without a billing client. The "inapp" query is always made, and the
            // "subs" query only when the a field of the client's a("subscriptions") result is 0.
            case 7:
                BillingManager billingHelper = (BillingManager) this.target;
                if (billingHelper.billingClient != null) {
                    com.android.billingclient.api.r_2 inappBuilder = new com.android.billingclient.api.r_2();
                    inappBuilder.b = "inapp";
                    s inappParams = new s(inappBuilder);
                    billingHelper.billingClient.e(inappParams, new CallbackAdapter(this, 7));
                    if (billingHelper.billingClient.a("subscriptions").a == 0) {
                        com.android.billingclient.api.r_2 subsBuilder = new com.android.billingclient.api.r_2();
                        subsBuilder.b = "subs";
                        s subsParams = new s(subsBuilder);
                        billingHelper.billingClient.e(subsParams, new CallbackHolder(this));
                        return;
                    }
                    return;
                }
                return;
            // commit writes synchronously on the calling thread, unlike apply.
            case 8:
                ((SharedPreferences.Editor) this.target).commit();
                return;
            // Advances the animation. With duration 300 and 150 ms elapsed, progress is 0.5; at
            // 450 ms it is clamped to 1.0, running turns false and no further frame is scheduled.
            // Frames repeat every 16 ms, and invalidateSelf also runs on the last tick so the
            // final state is drawn.
            default:
                ProgressDrawable drawable = (ProgressDrawable) this.target;
                drawable.getClass();
                drawable.progress = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - drawable.startTime)) / drawable.duration);
                if (drawable.progress == 1.0f) {
                    drawable.running = false;
                }
                if (drawable.running)
                    drawable.scheduleSelf(drawable.frameCallback, SystemClock.uptimeMillis() + 16);
                drawable.invalidateSelf();
                return;
        }
    }
}
