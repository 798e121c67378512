package com.weather.widget;

/** A weather answer for a city query; locationId is the queried location's id. */
public class WeatherResult extends WeatherInfo {
    public String locationId = "";
}
