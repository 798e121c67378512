/*
 * Vertical clock view: a 48sp TextClock over a weather line built from the cached weather file. On
 * attach it shows the cache and fetches in a background thread only if no fetch time was ever
 * stored. It registers a user-present receiver until detach and tints both texts with the
 * wallpaper's dominant colour, found through PaletteLoader off the UI thread.
 */
package com.weather.widget;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.AlarmClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;
import androidx.palette.graphics.Palette;
import app.listeners.ClickHandler;
import app.tasks.SystemEventReceiver;
import com.lib.request.PrefUtils;

/** Digital clock widget with a weather line; refreshes the weather on unlock when it is over 4 hours old. */
public class LiuDigtalClock extends LinearLayout {
    public final TextClock timeView;
    public final TextView weatherView;
    private SystemEventReceiver receiver;

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        timeView = new TextClock(context);
        timeView.setTextSize(48);
        weatherView = new TextView(context);
        addView(timeView);
        addView(weatherView);
        setOnClickListener(new ClickHandler(this, 6));
    }

    /**
     * Private preferences holding time_stamp, the epoch milliseconds of the last stored fetch.
     */
    public static SharedPreferences getPrefs(LiuDigtalClock clock) {
        return clock.getContext().getSharedPreferences("liu_clock", Context.MODE_PRIVATE);
    }

    public static Intent getClockIntent(Context context) {
        // NEW_TASK lets a plain context start it; null means no app shows alarms, so callers skip
        // startActivity.
        Intent i = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i.resolveActivity(context.getPackageManager()) != null ? i : null;
    }

    public static void onClockClick(LiuDigtalClock clock, View v) {
        Intent i = getClockIntent(clock.getContext());
        if (i != null) clock.getContext().startActivity(i);
    }

    public static Bitmap getPaletteSource(LiuDigtalClock clock) {
        try {
            // Only bitmap wallpapers give a source; other drawables and any runtime error give
            // null.
            Drawable d = WallpaperManager.getInstance(clock.getContext()).peekDrawable();
            return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void automaticUpdateWeather(Context context, LiuDigtalClock clock) {
        new Thread(() -> {
            try {
                String json = WidgetWeatherActivity.buildQuery(WidgetWeatherActivity.cityOf(context));
                // A result the parser rejects writes nothing and leaves time_stamp as it was, so a
                // clock that never fetched tries again on its next attach.
                if (parse.WeatherParser.parse(json) == null) return;
                PrefUtils.writeFile(WidgetWeatherActivity.cacheFile(context), json);
                // The file is written before the stamp and the post, so refreshWeather reads the
                // new data on the UI thread.
                getPrefs(clock).edit().putLong("time_stamp", System.currentTimeMillis()).apply();
                clock.post(clock::refreshWeather);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public void refreshWeather() {
        try {
            WeatherInfo info = parser.WeatherParser.parse(WidgetWeatherActivity.loadCachedWeather(WidgetWeatherActivity.cacheFile(getContext()).getPath()));
            // Example: name Oslo, temp 7 and condition Rain show as Oslo  7°  Rain; a null parse
            // or any failure blanks the line.
            weatherView.setText(info == null ? "" : info.locationName + "  " + info.temp + "°  " + info.condition);
        } catch (Exception e) {
            weatherView.setText("");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshWeather();
        if (getPrefs(this).getLong("time_stamp", 0L) == 0L) automaticUpdateWeather(getContext(), this);
        // Registered on every attach and paired with the unregister in onDetachedFromWindow.
        receiver = new SystemEventReceiver(this, 1);
        getContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_USER_PRESENT), Context.RECEIVER_NOT_EXPORTED);
        PaletteLoader loader = new PaletteLoader(this);
        // load waits up to five seconds for the UI thread, so it has to run on this worker thread
        // rather than block the UI.
        new Thread(() -> {
            try {
                Palette p = loader.load();
                if (p != null) post(() -> {
                    // Falls back to the current text colour when the palette has no dominant
                    // swatch.
                    int c = p.getDominantColor(timeView.getCurrentTextColor());
                    timeView.setTextColor(c);
                    weatherView.setTextColor(c);
                });
            } catch (InterruptedException ignored) {
            }
        }).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (receiver != null) getContext().unregisterReceiver(receiver);
        // Clearing the field prevents a second unregister, which Android rejects with
        // IllegalArgumentException.
        receiver = null;
        super.onDetachedFromWindow();
    }
}
