/*
 * Stand-in for the weather plugin's weather of a city (the plugin is not served).
 */
package com.way.weather.plugin.bean;

public class WeatherInfo {

    private final RealTime realTime;
    private final Forecast forecast;

    public WeatherInfo(RealTime realTime, Forecast forecast) {
        this.realTime = realTime;
        this.forecast = forecast;
    }

    public RealTime getRealTime() {
        return realTime;
    }

    public Forecast getForecast() {
        return forecast;
    }
}
