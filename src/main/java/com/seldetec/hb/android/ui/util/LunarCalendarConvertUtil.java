package com.seldetec.hb.android.ui.util;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * Converts solar dates to lunar ones with the platform's Chinese calendar.
 */
public class LunarCalendarConvertUtil {

    /**
     * @param month 0-based, as Time.month
     */
    public static void parseLunarCalendar(int year, int month, int day, LunarCalendar lunar) {
        ChineseCalendar chinese = new ChineseCalendar(new GregorianCalendar(year, month, day).getTime());
        lunar.lunarYear = year - (chinese.get(ChineseCalendar.MONTH) > month ? 1 : 0);
        lunar.lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        lunar.lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        lunar.isLeapMonth = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
    }
}
