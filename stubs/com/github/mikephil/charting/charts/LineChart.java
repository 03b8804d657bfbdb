/*
 * Stand-in for MPAndroidChart (not served): the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws each series as a line through its points, with circles and value labels.
 */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xOf(int i, int n, RectF content) {
        // Points sit at the centres of n equal slots, half a slot in from each edge, while the
        // library puts the first and last points on the content's left and right edges.
        return n == 1 ? content.centerX() : content.left + content.width() * (i + 0.5f) / n;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content, float min, float max) {
        int n = mData.getXVals().size();
        for (LineDataSet set : mData.getDataSets()) {
            Entry previous = null;
            for (Entry e : set.getEntries()) {
                float x = xOf(e.getXIndex(), n, content);
                float y = toY(e.getVal(), content, min, max);
                mPaint.setColor(set.getColor(0));
                mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
                if (previous != null) {
                    canvas.drawLine(xOf(previous.getXIndex(), n, content), toY(previous.getVal(), content, min, max), x, y, mPaint);
                }
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x, y, set.getCircleSize() * mDensity, mPaint);
                }
                if (mData.isDrawValuesEnabled() && set.isDrawValuesEnabled()) {
                    setTextPaint(set.getValueTextSize(), mData.getValueTextColor(), mData.getValueTypeface());
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(mData.getFormattedValue(e.getVal()), x, y - set.getCircleSize() * mDensity * 2, mPaint);
                }
                previous = e;
            }
        }
    }
}
