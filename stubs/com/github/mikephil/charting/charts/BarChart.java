/*
 * Stand-in for MPAndroidChart (not served): the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws each entry as a bar from the axis minimum, with its value label on top.
 */
public class BarChart extends Chart<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xOf(int i, int n, RectF content) {
        return content.left + content.width() * (i + 0.5f) / n;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content, float min, float max) {
        int n = mData.getXVals().size();
        for (BarDataSet set : mData.getDataSets()) {
            // Each series' bars stand over the same slot and rise from the content's bottom, the
            // axis minimum, while the library sets several series side by side and starts bars at
            // zero.
            float half = content.width() / n * (1 - set.getBarSpace()) / 2;
            for (BarEntry e : set.getEntries()) {
                float x = xOf(e.getXIndex(), n, content);
                float y = toY(e.getVal(), content, min, max);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(e.getXIndex()));
                canvas.drawRect(x - half, y, x + half, content.bottom, mPaint);
                if (mData.isDrawValuesEnabled() && set.isDrawValuesEnabled()) {
                    setTextPaint(set.getValueTextSize(), mData.getValueTextColor(), mData.getValueTypeface());
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(mData.getFormattedValue(e.getVal()), x, y - 2 * mDensity, mPaint);
                }
            }
        }
    }
}
