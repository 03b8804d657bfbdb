/*
 * Stand-in for MPAndroidChart (not served): the members the app calls.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * A series of entries with its colours.
 */
public class DataSet<T extends Entry> {

    private final List<T> mEntries;
    /**
     * The label is only stored; with no legend drawn it appears nowhere, while the library shows
     * it in the legend.
     */
    private final String mLabel;
    private int[] mColors = {0xff8ceaff};
    private boolean mDrawValues = true;
    private float mValueTextSize = 9f;

    public DataSet(List<T> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public List<T> getEntries() {
        return mEntries;
    }

    public void setColor(int color) {
        mColors = new int[]{color};
    }

    public void setColors(int[] colors) {
        mColors = colors;
    }

    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    public void setHighLightColor(int color) {
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setDrawValues(boolean draw) {
        mDrawValues = draw;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mEntries) {
            min = Math.min(min, e.getVal());
        }
        return mEntries.isEmpty() ? 0 : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) {
            max = Math.max(max, e.getVal());
        }
        return mEntries.isEmpty() ? 0 : max;
    }
}
