package com.weather.widget;

import app.tasks.MultiTaskRunnable;

/** Queries the weather of activity.cityQuery off the UI thread (MultiTaskRunnable kind 4). */
public class WeatherLoadTask {
    public final WidgetWeatherActivity activity;

    public WeatherLoadTask(WidgetWeatherActivity activity) {
        this.activity = activity;
    }

    public void start() {
        new Thread(new MultiTaskRunnable(this, 4)).start();
    }
}
