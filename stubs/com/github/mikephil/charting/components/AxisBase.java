/*
 * Stand-in for MPAndroidChart (not served): the members the app calls.
 */
package com.github.mikephil.charting.components;

/**
 * An axis: its line, grid and labels.
 */
public class AxisBase extends ComponentBase {

    /**
     * Grid lines and their colour are only stored; no chart here draws them, while the library
     * draws them by default.
     */
    protected boolean mDrawGridLines = true;
    protected int mGridColor = 0xff888888;
    protected int mAxisLineColor = 0xff888888;
    protected boolean mDrawLabels = true;

    public void setDrawGridLines(boolean draw) {
        mDrawGridLines = draw;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setDrawLabels(boolean draw) {
        mDrawLabels = draw;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }
}
