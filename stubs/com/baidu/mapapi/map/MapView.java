/*
 * Stand-in for the Baidu map SDK (a map renderer and tile server, not served and not rebuilt):
 * the members the app calls.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The map's view: a plain background (no tiles) with the markers and the phone's place drawn at
 * their projected pixels and the info window's view over its place. A tap on a marker goes to
 * the marker listener. Its children are the map surface and the logo, then the info window.
 */
public class MapView extends ViewGroup {

    private final BaiduMap mMap = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xffeae6df);
        addView(new View(context));
        TextView logo = new TextView(context);
        logo.setText("Map");
        addView(logo);
    }

    /**
     * This stand-in draws no tiles, so it has no style to apply.
     */
    public static void setCustomMapStylePath(String path) {
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * This stand-in draws no zoom controls.
     */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mMap.clear();
    }

    void refresh() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mMap.mInfoWindow != null && child == mMap.mInfoWindow.view) {
                Point p = mMap.getProjection().toScreenLocation(mMap.mInfoWindow.position);
                int bottom = p.y + mMap.mInfoWindow.yOffset;
                child.layout(p.x - w / 2, bottom - h, p.x + w / 2, bottom);
            } else {
                child.layout(0, getHeight() - h, w, getHeight());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : mMap.mMarkers) {
            drawAt(canvas, marker.options.icon.getBitmap(getResources()), mMap.getProjection().toScreenLocation(marker.getPosition()));
        }
        if (mMap.mLocation != null && mMap.mLocationConfig != null) {
            drawAt(canvas, mMap.mLocationConfig.marker.getBitmap(getResources()), mMap.getProjection()
                    .toScreenLocation(new com.baidu.mapapi.model.LatLng(mMap.mLocation.latitude, mMap.mLocation.longitude)));
        }
    }

    private void drawAt(Canvas canvas, Bitmap bitmap, Point p) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mMap.mMarkerListener != null) {
            for (int i = mMap.mMarkers.size() - 1; i >= 0; i--) {
                Marker marker = mMap.mMarkers.get(i);
                Bitmap bitmap = marker.options.icon.getBitmap(getResources());
                Point p = mMap.getProjection().toScreenLocation(marker.getPosition());
                if (Math.abs(event.getX() - p.x) <= bitmap.getWidth() / 2f
                        && event.getY() <= p.y && event.getY() >= p.y - bitmap.getHeight()) {
                    mMap.mMarkerListener.onMarkerClick(marker);
                    return true;
                }
            }
        }
        return true;
    }
}
