/*
 * Checks, without an activity, how server timestamps become the screens' date, hour and weekday
 * texts, and how solar dates convert to lunar ones. The Robolectric runner supplies the
 * application that LunarCalendar is built with.
 */
package com.seldetec.hb.android.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeAndLunarTest {

    @Test
    public void serverTimesAreShownInTheScreensFormats() {
        assertEquals("12月17日 10:00", TimeUtils.formateDataTime("2026-12-17 10:00:00"));
        assertEquals("2026-12-17", TimeUtils.formateYYMMHHTime("2026-12-17 10:00:00"));
        assertEquals("09时", TimeUtils.formateHourTime("2026-12-17 09:00:00"));
        // The second argument is the prefix put before the weekday's character.
        assertEquals("周四", TimeUtils.getWeek("2026-12-17", "周"));
        assertEquals("周日", TimeUtils.getWeek("2026-12-20", "周"));
        // A null time gives an empty text instead of an exception.
        assertEquals("", TimeUtils.formateHourTime(null));
    }

    @Test
    public void solarDatesConvertToLunarOnesAcrossTheLunarNewYear() {
        LunarCalendar lunar = new LunarCalendar(RuntimeEnvironment.getApplication());
        // 2024-02-10 was the first day of the first lunar month of 2024; the day before, the last
        // day of the twelfth month of 2023.
        LunarCalendarConvertUtil.parseLunarCalendar(2024, 1, 10, lunar);
        // The month argument is zero-based (1 stands for February, as the note says), while
        // lunarMonth comes back one-based.
        assertEquals(2024, lunar.lunarYear);
        assertEquals(1, lunar.lunarMonth);
        assertEquals(1, lunar.lunarDay);
        LunarCalendarConvertUtil.parseLunarCalendar(2024, 1, 9, lunar);
        assertEquals(2023, lunar.lunarYear);
        assertEquals(12, lunar.lunarMonth);
        assertEquals(30, lunar.lunarDay);
        // The twelfth month of that lunar year is not a leap month.
        assertFalse(lunar.isLeapMonth);
    }
}
