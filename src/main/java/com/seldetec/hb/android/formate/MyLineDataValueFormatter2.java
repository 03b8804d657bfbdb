/*
 * Appends a percent sign to a chart point's value without rounding it.
 */
package com.seldetec.hb.android.formate;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * A city's compliance rate, e.g. 87.5 gives "87.5%".
 */
public class MyLineDataValueFormatter2 implements ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        // Float-to-string keeps one decimal at least, so 90 gives "90.0%" and 87.5 gives "87.5%".
        return value + "%";
    }
}
