/*
 * Weather values for one place; every string but raw starts empty and numbers zero.
 */
package com.weather.widget;

public class WeatherInfo {
    public String raw;
    public String locationName = "";
    public String locationCode = "";
    public String condition = "";
    public int temp, high, low;
    public String humidity = "", pressure = "", visibility = "";
    public long time;
}
