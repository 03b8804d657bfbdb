package com.seldetec.hb.android.formate;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * A point's value as a whole number, as AQI, concentrations and days are read.
 */
public class MyLineDataValueFormatter implements ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(Math.round(value));
    }
}
