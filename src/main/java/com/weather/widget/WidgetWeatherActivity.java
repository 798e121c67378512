package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.bitmap.MultiPurposeHandler;
import app.search.task.DispatchRunnable;
import com.lib.request.PrefUtils;
import com.welrovan.android13.R;
import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Weather screen: shows the cached weather at once, then the weather of the city typed in. */
public class WidgetWeatherActivity extends Activity {
    public static final String WEATHER_URL = "https://weather.example/weather?city=";
    public String weatherKey;
    public String cityQuery;
    public WeatherLocation location;
    public WeatherLocation locationInfo;
    public TextView weatherView, detailsView;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 105) show((WeatherInfo) msg.obj);
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, WidgetWeatherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static File cacheFile(Context context) {
        return new File(context.getApplicationContext().getFilesDir(), "weather_cache.json");
    }

    public static String cityOf(Context context) {
        return context.getSharedPreferences("weather", MODE_PRIVATE).getString("city", "London");
    }

    /** Fetches the weather answer for a city; blocking, call off the UI thread. */
    public static String buildQuery(String city) throws Exception {
        String body = tools.ListUtils.fetch(WEATHER_URL + URLEncoder.encode(city, StandardCharsets.UTF_8.name()));
        if (body == null) throw new java.io.IOException("no weather for " + city);
        return body;
    }

    public static String loadCachedWeather(String key) {
        return PrefUtils.readFile(new File(key));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weatherKey = cacheFile(this).getPath();
        cityQuery = cityOf(this);
        location = locationInfo = new WeatherLocation(cityQuery, cityQuery, "");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText city = new EditText(this);
        city.setText(cityQuery);
        Button search = new Button(this);
        search.setText(R.string.weather_search);
        weatherView = new TextView(this);
        detailsView = new TextView(this);
        root.addView(city);
        root.addView(search);
        root.addView(weatherView);
        root.addView(detailsView);
        setContentView(root);
        search.setOnClickListener(v -> {
            cityQuery = city.getText().toString().trim();
            if (cityQuery.isEmpty()) return;
            location = locationInfo = new WeatherLocation(cityQuery, cityQuery, "");
            new WeatherLoadTask(this).start();
        });
        new Thread(new DispatchRunnable(this, 5)).start();
        new WeatherLoadTask(this).start();
    }

    public void show(WeatherInfo info) {
        if (info == null) {
            weatherView.setText(R.string.weather_unavailable);
            detailsView.setText("");
            return;
        }
        weatherView.setText(info.locationName + "  " + info.temp + "°  " + info.condition + "  " + info.low + "° / " + info.high + "°");
        detailsView.setText(new MultiPurposeHandler(info.pressure, info.visibility, 3, info.humidity).toString());
        if (info instanceof WeatherResult && info.raw != null) {
            try {
                PrefUtils.writeFile(new File(weatherKey), info.raw);
                getSharedPreferences("weather", MODE_PRIVATE).edit().putString("city", info.locationName).apply();
            } catch (Exception ignored) {
            }
        }
    }
}
