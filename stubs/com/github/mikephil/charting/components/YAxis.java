/*
 * Stand-in for MPAndroidChart (not served): the members the app calls.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * A value axis. Its range is the one set, else the data's own from zero (or from its minimum
 * when it does not start at zero), with space on top.
 */
public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {OUTSIDE_CHART, INSIDE_CHART}

    private Float mMax;
    private Float mMin;
    private boolean mStartAtZero = true;
    private int mLabelCount = 6;
    private boolean mDrawTopLabel = true;
    private float mSpaceTop = 10f;
    private YAxisValueFormatter mFormatter;

    public void setAxisMaxValue(float max) {
        mMax = max;
    }

    public void setAxisMinValue(float min) {
        mMin = min;
    }

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setDrawTopYLabelEntry(boolean draw) {
        mDrawTopLabel = draw;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopLabel;
    }

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        return mFormatter == null ? String.valueOf(Math.round(value)) : mFormatter.getFormattedValue(value, this);
    }

    public float getAxisMinimum(float dataMin) {
        if (mMin != null) {
            return mMin;
        }
        return mStartAtZero ? Math.min(0f, dataMin) : dataMin;
    }

    public float getAxisMaximum(float dataMax) {
        return mMax != null ? mMax : dataMax * (1 + mSpaceTop / 100f);
    }
}
