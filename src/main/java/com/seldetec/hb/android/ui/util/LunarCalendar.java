package com.seldetec.hb.android.ui.util;

import android.content.Context;

/**
 * A date of the Chinese lunar calendar.
 */
public class LunarCalendar {

    public Context context;
    public int lunarYear;
    /**
     * 1 to 12.
     */
    public int lunarMonth;
    public int lunarDay;
    public boolean isLeapMonth;

    public LunarCalendar(Context context) {
        this.context = context;
    }
}
