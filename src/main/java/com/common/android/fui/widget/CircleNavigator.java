/*
 * Custom view that draws one dot per page of a ViewPager, plus an optional title. setViewPager
 * registers it as a page listener; onPageSelected stores the new index and redraws, and every
 * pager callback is passed on to the listener from setOnPageChangeListener. The page count and
 * title are read from the pager's adapter on each draw.
 */
package com.common.android.fui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dot indicator of a ViewPager: one dot a page, the current one filled. It listens to the pager
 * and hands page changes on to the listener set on it.
 */
public class CircleNavigator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private int mCircleColor = 0xffffffff;
    private boolean mDrawTitle = true;
    private int mCurrent;

    public CircleNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3dp converted to pixels. The dot spacing and the vertical offsets are all
        // multiples of it.
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void notifyDataSetChanged() {
        // Call this after the adapter's content changes: it resyncs the selected index and
        // redraws. With no pager set, it resets to the first dot.
        mCurrent = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        invalidate();
    }

    /**
     * Whether the current page's title is drawn above the dots.
     */
    public void setEnableDrawTitle(boolean enable) {
        mDrawTitle = enable;
        invalidate();
    }

    /**
     * @param colorResId the dots' colour resource
     */
    public void setCircleColor(int colorResId) {
        mCircleColor = getResources().getColor(colorResId);
        invalidate();
    }

    private int getCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // This centres the row. With a 3px radius, the gap is 12, and 5 pages on a 200px-wide view
        // span 48px, so the dots sit at x = 76, 88, 100, 112 and 124.
        float gap = mRadius * 4;
        float startX = (getWidth() - gap * (count - 1)) / 2f;
        // Dot centres sit two radii above the bottom edge, and the title's baseline sits three
        // radii above them.
        float cy = getHeight() - mRadius * 2;
        mPaint.setColor(mCircleColor);
        for (int i = 0; i < count; i++) {
            mPaint.setStyle(i == mCurrent ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(startX + i * gap, cy, mRadius, mPaint);
        }
        // The title is fetched even when titles are disabled. PagerAdapter returns null by
        // default, which also suppresses the text.
        CharSequence title = mViewPager.getAdapter().getPageTitle(mCurrent);
        if (mDrawTitle && title != null) {
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawText(title.toString(), getWidth() / 2f, cy - mRadius * 3, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrent = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
