/*
 * Maps weather codes, pollution level text and the clock hour to drawable resource ids.
 * getWeatherIcon first picks a day icon for the code, then swaps in a night icon for some codes
 * when isNight, reading the current time, reports evening or early morning. The pollution helpers
 * compare the level text against fixed labels. All methods are static, and the private constructor
 * blocks instantiation from outside.
 */
package com.seldetec.hb.android.ui.util;

import com.seldetec.hb.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 提供天气图标、背景等工具方法。
 */
public class WeatherIconUtils {
    private WeatherIconUtils() {
    }

    public static int getWeatherIcon(int wCode) {
        // Starting from the heavy-rain icon means codes 5, 6 and 9, whose cases only break, return
        // it during the day; codes outside 0 to 24 get the default icon.
        int weatherIcon = R.drawable.ic_heavyrain_big;
        switch (wCode) {
            case 0:
                weatherIcon = R.drawable.ic_sunny_big;
                break;
            case 1:
                weatherIcon = R.drawable.ic_cloudy_big;
                break;
            case 2:
                weatherIcon = R.drawable.ic_overcast_big;
                break;
            case 3:
                weatherIcon = R.drawable.tornado_day_night;
                break;
            case 4:
                weatherIcon = R.drawable.hurricane_day_night;
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                weatherIcon = R.drawable.ic_thundeshower_big;
                break;
            case 8:
                weatherIcon = R.drawable.ic_shower_big;
                break;
            case 9:
                break;
            case 10:
                weatherIcon = R.drawable.ic_moderraterain_big;
                break;
            case 11:
                weatherIcon = R.drawable.ic_lightrain_big;
                break;
            case 12:
                weatherIcon = R.drawable.ic_sleet_big;
                break;
            case 13:
                weatherIcon = R.drawable.ic_snow_big;
                break;
            case 14:
                weatherIcon = R.drawable.ic_snow_big;
                break;
            case 15:
                weatherIcon = R.drawable.ic_heavysnow_big;
                break;
            case 16:
                weatherIcon = R.drawable.ic_snow_big;
                break;
            case 17:
                weatherIcon = R.drawable.ic_snow_big;
                break;
            case 18:
                weatherIcon = R.drawable.ic_sandstorm_big;
                break;
            case 19:
                weatherIcon = R.drawable.ic_sandstorm_big;
                break;
            case 20:
                weatherIcon = R.drawable.ic_sandstorm_big;
                break;
            case 21:
                weatherIcon = R.drawable.ic_sandstorm_big;
                break;
            case 22:
                weatherIcon = R.drawable.freezing_rain_day_night;
                break;
            case 23:
                weatherIcon = R.drawable.ic_dust_big;
                break;
            case 24:
                weatherIcon = R.drawable.ic_haze_big;
                break;
            default:
                weatherIcon = R.drawable.ic_default_big;
                break;
        }
        // Night is judged from the system clock, so the same code can return different ids at
        // different hours. Only codes 0, 1, 6, 8 to 11 and 13 to 17 change. For example, code 10
        // gives the moderate-rain icon at 12:00 and the night-rain icon at 20:00.
        if (isNight(System.currentTimeMillis())) {
            switch (wCode) {
                case 0:
                    weatherIcon = R.drawable.ic_nightsunny_big;
                    break;
                case 1:
                    weatherIcon = R.drawable.ic_nightcloudy_big;
                    break;
                case 6:
                    weatherIcon = R.drawable.ic_nightrain_big;
                    break;
                case 8:
                    weatherIcon = R.drawable.ic_nightrain_big;
                    break;
                case 9:
                    weatherIcon = R.drawable.ic_nightrain_big;
                    break;
                case 10:
                    weatherIcon = R.drawable.ic_nightrain_big;
                    break;
                case 11:
                    weatherIcon = R.drawable.ic_nightrain_big;
                    break;
                case 13:
                    weatherIcon = R.drawable.ic_nightsnow_big;
                    break;
                case 14:
                    weatherIcon = R.drawable.ic_nightsnow_big;
                    break;
                case 15:
                    weatherIcon = R.drawable.ic_nightsnow_big;
                    break;
                case 16:
                    weatherIcon = R.drawable.ic_nightsnow_big;
                    break;
                case 17:
                    weatherIcon = R.drawable.ic_nightsnow_big;
                    break;
            }
        }
        return weatherIcon;
    }

    /**
     * Returns the same background id for every code.
     */
    public static int getWeatherNromalBg(int wCode) {
        return R.drawable.bg_na;
    }

    /**
     * Uses exact equals on six labels; any other text leaves the result at 0, which Android treats
     * as no resource, and a null level throws NullPointerException.
     */
    public static int getWuranObjectIcon(String level) {
        int wuranLevel = 0;
        if (level.equals("优")) {
            wuranLevel = R.drawable.icom_small_you;
        } else if (level.equals("良")) {
            wuranLevel = R.drawable.icom_small_liang;
        } else if (level.equals("轻度")) {
            wuranLevel = R.drawable.icom_small_qd;
        } else if (level.equals("中度")) {
            wuranLevel = R.drawable.icom_small_zd1;
        } else if (level.equals("重度")) {
            wuranLevel = R.drawable.icom_small_zd2;
        } else if (level.equals("严重")) {
            wuranLevel = R.drawable.icom_small_yz;
        }
        return wuranLevel;
    }

    /**
     * The first two labels need an exact match, but the rest test whether the full label contains
     * level, so both the short form and the full form match; "轻度" and "轻度污染" both give the light
     * icon. An empty level passes the first contains test and also gets the light icon. Text that
     * matches no label falls back to the liang icon rather than 0.
     */
    public static int getWuranStateIcon(String level) {
        int wuranLevel;
        if (level.equals("优")) {
            wuranLevel = R.drawable.icom_small_you;
        } else if (level.equals("良")) {
            wuranLevel = R.drawable.icom_small_liang;
        } else if ("轻度污染".contains(level)) {
            wuranLevel = R.drawable.icom_small_qd;
        } else if ("中度污染".contains(level)) {
            wuranLevel = R.drawable.icom_small_zd1;
        } else if ("重度污染".contains(level)) {
            wuranLevel = R.drawable.icom_small_zd2;
        } else if ("严重污染".contains(level)) {
            wuranLevel = R.drawable.icom_small_yz;
        } else {
            wuranLevel = R.drawable.icom_small_liang;
        }
        return wuranLevel;
    }

    /**
     * Takes the hour in the default time zone and treats 18:00 through 06:59 as night, so 06:30 is
     * night while 07:00 and 17:59 are day.
     */
    public static boolean isNight(long time) {
        SimpleDateFormat df = new SimpleDateFormat("HH");//设置日期格式
        String timeStr = df.format(new Date(time));
        boolean isNight = false;
        try {
            int timeHour = Integer.parseInt(timeStr);
            if (timeHour >= 18 || timeHour <= 6) {
                isNight = true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return isNight;
    }

}
