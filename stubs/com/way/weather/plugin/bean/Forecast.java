/*
 * Stand-in for the weather plugin's forecast (the plugin is not served): the coming days'
 * temperatures and weather, by day index from today.
 */
package com.way.weather.plugin.bean;

import java.io.Serializable;

public class Forecast implements Serializable {

    private final int[] tmpHigh;
    private final int[] tmpLow;
    private final String[] weatherNames;
    private final int[] types;

    public Forecast(int[] tmpHigh, int[] tmpLow, String[] weatherNames, int[] types) {
        this.tmpHigh = tmpHigh;
        this.tmpLow = tmpLow;
        this.weatherNames = weatherNames;
        this.types = types;
    }

    public int getTmpHigh(int day) {
        return tmpHigh[day];
    }

    public int getTmpLow(int day) {
        return tmpLow[day];
    }

    public String getWeatherNames(int day) {
        return weatherNames[day];
    }

    public int getType(int day) {
        return types[day];
    }
}
