/*
 * Inflates its layout into itself and wires the clock, weather and background children to click
 * listeners. On creation it restores its type and background image from WidgetConfigUtils under
 * its widgetId. updateType resizes the clock and rereads the cached weather, and
 * setBackgroundImage saves a URI only after the image decodes. A LongPressHelper driven from
 * onInterceptTouchEvent lets a long press over the children open the style sheet.
 */
package com.a13.launcher.widget.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.listeners.ClickHandler;
import app.listeners2.ClickDispatcher;
import com.weather.widget.LongPressHelper;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.android13.R;
import java.io.InputStream;

/**
 * Clock and weather widget: the clock opens the clock app, the weather opens the weather screen,
 * the background opens the photo picker (Launcher), a long press opens the style sheet.
 */
public class ComposeClockWeatherWidgetView extends BasicWidget {
    private final ImageView background;
    private final TextClock clock;
    private final TextView weather;
    /**
     * Its longPressed flag decides when touch events are taken away from the children.
     */
    private final LongPressHelper longPress = new LongPressHelper(this);

    public ComposeClockWeatherWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.app_custom_compose_clock_widget, this, true);
        background = findViewById(R.id.compose_bg);
        clock = findViewById(R.id.compose_clock);
        weather = findViewById(R.id.compose_weather);
        clock.setOnClickListener(new ClickHandler(this, 2));
        weather.setOnClickListener(new app.listeners2.ClickHandler(this, 1));
        background.setOnClickListener(new ClickDispatcher(this, 2));
        setOnLongClickListener(v -> {
            showStyleSheet();
            return true;
        });
        // This call must come after the child lookups, because the overridden updateType writes to
        // clock and weather; with no saved type, the empty default gives the smallest clock.
        updateType(WidgetConfigUtils.getWidgetType(context, widgetId, ""));
        String bg = WidgetConfigUtils.getWidgetBackground(context, widgetId);
        if (bg != null) setBackgroundImage(Uri.parse(bg));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int a = ev.getActionMasked();
        if (a == MotionEvent.ACTION_DOWN) longPress.postCheckForLongPress();
        else if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) longPress.cancelLongPress();
        // While longPressed is true, the rest of the gesture goes to this view, so the children's
        // click listeners get a cancel rather than a click.
        return longPress.longPressed;
    }

    @Override
    public void updateType(String type) {
        super.updateType(type);
        // The & 3 keeps the result from 0 to 3 even for a negative hash, so the size is 36, 44, 52
        // or 60 sp; for example, "a" hashes to 97, which gives 1 and 44 sp.
        int i = type.isEmpty() ? 0 : (type.hashCode() & 3);
        clock.setTextSize(36 + 8 * i);
        refreshWeather();
    }

    public void refreshWeather() {
        try {
            WeatherInfo info = parser.WeatherParser.parse(WidgetWeatherActivity.loadCachedWeather(WidgetWeatherActivity.cacheFile(getContext()).getPath()));
            // Every path sets the text: a null parse result or any exception shows
            // weather_unavailable; otherwise the text is the location and the temperature, joined
            // by two spaces and ending in a degree sign.
            weather.setText(info == null ? getContext().getString(R.string.weather_unavailable) : info.locationName + "  " + info.temp + "°");
        } catch (Exception e) {
            weather.setText(R.string.weather_unavailable);
        }
    }

    /** The Launcher calls this with the image picked through imageSinglePick. */
    public void setBackgroundImage(Uri uri) {
        if (uri == null) return;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap b = BitmapFactory.decodeStream(in);
            // A stream that does not decode to a bitmap leaves the image and the saved value
            // unchanged, as does any exception below.
            if (b == null) return;
            background.setImageBitmap(b);
            WidgetConfigUtils.setWidgetBackground(getContext(), widgetId, uri.toString());
        } catch (Exception ignored) {
        }
    }

    public void showStyleSheet() {
        // Without a FragmentActivity there is no fragment manager, so the long press does nothing.
        if (!(getContext() instanceof FragmentActivity)) return;
        ComposeClockWeatherBottomDialogFragment sheet = new ComposeClockWeatherBottomDialogFragment();
        sheet.composeWidgetView = this;
        sheet.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "compose_clock");
    }
}
