/*
 * Stand-in for the weather plugin's current weather (the plugin is not served).
 */
package com.way.weather.plugin.bean;

public class RealTime {

    private final int temp;
    private final String weatherName;
    private final int animationType;

    public RealTime(int temp, String weatherName, int animationType) {
        this.temp = temp;
        this.weatherName = weatherName;
        this.animationType = animationType;
    }

    public int getTemp() {
        return temp;
    }

    public String getWeather_name() {
        return weatherName;
    }

    public int getAnimation_type() {
        return animationType;
    }
}
