/*
 * Labels a Y-axis value as a whole number followed by the day suffix.
 */
package com.seldetec.hb.android.formate;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * The good-days axis in days.
 */
public class MyYAxisValueFormatter2 implements YAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // Halves round up, so 12.5 prints as 13 with the suffix and 12.4 prints as 12.
        return Math.round(value) + "天";
    }
}
