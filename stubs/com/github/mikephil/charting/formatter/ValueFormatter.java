/*
 * Stand-in for MPAndroidChart (not served): the members the app calls.
 */
package com.github.mikephil.charting.formatter;

/**
 * The text of a point's value label.
 */
public interface ValueFormatter {
    String getFormattedValue(float value);
}
