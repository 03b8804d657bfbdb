package com.seldetec.hb.android.ui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the server writes them ("yyyy-MM-dd HH:mm:ss", forecast days "yyyy-MM-dd") and as the
 * screens show them.
 */
public class TimeUtils {

    private static final String SERVER = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private static String convert(String time, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.CHINA).format(new SimpleDateFormat(from, Locale.CHINA).parse(time));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * The current time in the server's format.
     */
    public static String fromateSystemTime() {
        return new SimpleDateFormat(SERVER, Locale.CHINA).format(new Date());
    }

    /**
     * When a page was last refreshed, e.g. "12-17 10:30 更新".
     */
    public static String getDay(long time) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time)) + " 更新";
    }

    /**
     * The time of an AQI reading, e.g. "2026-12-17 10:00:00" gives "12月17日 10:00".
     */
    public static String formateDataTime(String time) {
        return convert(time, SERVER, "MM月dd日 HH:mm");
    }

    /**
     * The day of a server time, in the forecast's format: "2026-12-17 10:00:00" gives "2026-12-17".
     */
    public static String formateYYMMHHTime(String time) {
        return convert(time, SERVER, "yyyy-MM-dd");
    }

    /**
     * The hour of a trend point, e.g. "2026-12-17 10:00:00" gives "10时".
     */
    public static String formateHourTime(String time) {
        return convert(time, SERVER, "HH时");
    }

    /**
     * The weekday of a forecast day with the given prefix, e.g. ("2026-12-17", "周") gives "周四".
     */
    public static String getWeek(String day, String prefix) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day));
            return prefix + WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "--";
        }
    }

    /**
     * The current month as the month report keys it ("yyyy-MM").
     */
    public static String getCurrentYYYYMMDD() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }
}
