/*
 * Stand-in for MPAndroidChart (not served): the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

/**
 * A chart with an x axis of labels and a left value axis. It draws its data on the left axis's
 * range, the x labels along the bottom and the value labels above the points. Touch, zoom,
 * highlight and animation are not done: the chart is drawn at once.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    /**
     * The right axis is kept but never drawn here, while the library draws a right value axis by
     * default.
     */
    protected final YAxis mAxisRight = new YAxis();
    /**
     * The legend is kept but never drawn here, while the library draws one by default.
     */
    private final Legend mLegend = new Legend();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;
    private float mExtraTop;
    protected T mData;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public void setExtraTopOffset(float offset) {
        mExtraTop = offset;
    }

    public void setDescription(String description) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    public void animateY(int duration, Easing.EasingOption easing) {
        invalidate();
    }

    /**
     * The screen y of a value on the left axis's range.
     */
    protected float toY(float value, RectF content, float min, float max) {
        return content.bottom - (value - min) / (max - min) * content.height();
    }

    protected void setTextPaint(float textSizeDp, int color, android.graphics.Typeface typeface) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(textSizeDp * mDensity);
        mPaint.setColor(color);
        mPaint.setTypeface(typeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, or no x labels, nothing is drawn here, while the library shows a no-data
        // message.
        if (mData == null || mData.getXVals().isEmpty()) {
            return;
        }
        float min = mAxisLeft.getAxisMinimum(mData.getYMin());
        float max = mAxisLeft.getAxisMaximum(mData.getYMax());
        if (max <= min) {
            max = min + 1;
        }
        float textHeight = mXAxis.getTextSize() * mDensity * 1.5f;
        float left = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled() ? 40 * mDensity : 8 * mDensity;
        RectF content = new RectF(left, textHeight + mExtraTop * mDensity, getWidth() - 8 * mDensity,
                getHeight() - (mXAxis.isEnabled() ? textHeight : 0));
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            setTextPaint(mAxisLeft.getTextSize(), mAxisLeft.getTextColor(), mAxisLeft.getTypeface());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            int count = Math.max(mAxisLeft.getLabelCount(), 2);
            int last = mAxisLeft.isDrawTopYLabelEntryEnabled() ? count - 1 : count - 2;
            for (int i = 0; i <= last; i++) {
                // Labels split the range into equal steps, like the library only when the label
                // count is forced; by default the library picks rounded steps.
                float value = min + (max - min) * i / (count - 1);
                canvas.drawText(mAxisLeft.getFormattedLabel(value), left - 4 * mDensity, toY(value, content, min, max), mPaint);
            }
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mPaint);
        }
        int n = mData.getXVals().size();
        if (mXAxis.isEnabled()) {
            setTextPaint(mXAxis.getTextSize(), mXAxis.getTextColor(), mXAxis.getTypeface());
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < n; i += mXAxis.getSpaceBetweenLabels() + 1) {
                // X labels are always drawn along the bottom, whatever the axis position, whose
                // default is TOP both in XAxis and in the library, which honours it.
                canvas.drawText(mData.getXVals().get(i), xOf(i, n, content), getHeight() - 2 * mDensity, mPaint);
            }
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mPaint);
        }
        drawData(canvas, content, min, max);
    }

    /**
     * The screen x of the i-th of n x labels.
     */
    protected abstract float xOf(int i, int n, RectF content);

    protected abstract void drawData(Canvas canvas, RectF content, float min, float max);
}
