/*
 * Labels a Y-axis value as a whole-number percentage.
 */
package com.seldetec.hb.android.formate;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * The compliance-rate axis in percent.
 */
public class MyYAxisValueFormatter implements YAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // Math.round rounds halves up, so 87.5 gives "88%" and 87.4 gives "87%".
        return Math.round(value) + "%";
    }
}
