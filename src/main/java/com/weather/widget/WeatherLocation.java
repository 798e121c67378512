/*
 * Name, id and code for one location, all set by the single constructor.
 */
package com.weather.widget;

public class WeatherLocation {
    public String name;
    public String id;
    public String code;

    public WeatherLocation(String name, String id, String code) {
        this.name = name;
        this.id = id;
        this.code = code;
    }
}
