/*
 * Stand-in for the weather plugin's fetcher (the plugin is not served): fetches the weather of a
 * city code as JSON from the server setting's host (path /weather/city.json) and parses it.
 */
package com.way.weather.plugin.spider;

import android.content.Context;

import com.seldetec.hb.android.constant.Constants;
import com.way.weather.plugin.bean.Forecast;
import com.way.weather.plugin.bean.RealTime;
import com.way.weather.plugin.bean.WeatherInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WeatherSpider {

    private static final WeatherSpider INSTANCE = new WeatherSpider();

    public static WeatherSpider getInstance() {
        return INSTANCE;
    }

    public static boolean isEmpty(WeatherInfo info) {
        return info == null || info.getRealTime() == null || info.getForecast() == null;
    }

    /**
     * Throws when the weather cannot be fetched or read.
     */
    public WeatherInfo getWeatherInfo(Context context, String postId, boolean force) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(Constants.SERVER_HOST + "/weather/city.json?cityId=" + postId).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        if (conn.getResponseCode() != 200) {
            throw new Exception("weather: HTTP " + conn.getResponseCode());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                body.write(buf, 0, n);
            }
        }
        JSONObject json = new JSONObject(body.toString("UTF-8"));
        JSONArray days = json.getJSONArray("forecast");
        int n = days.length();
        int[] high = new int[n], low = new int[n], types = new int[n];
        String[] names = new String[n];
        for (int i = 0; i < n; i++) {
            JSONObject day = days.getJSONObject(i);
            high[i] = day.getInt("high");
            low[i] = day.getInt("low");
            names[i] = day.getString("name");
            types[i] = day.getInt("type");
        }
        return new WeatherInfo(new RealTime(json.getInt("temp"), json.getString("name"), json.getInt("type")),
                new Forecast(high, low, names, types));
    }
}
