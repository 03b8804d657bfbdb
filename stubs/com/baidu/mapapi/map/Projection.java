/*
 * Stand-in for the Baidu map SDK (a map renderer and tile server, not served and not rebuilt):
 * the members the app calls.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * A plain linear mapping between places and the map view's pixels around the centre: at zoom z
 * a degree is 256 * 2^z / 360 pixels, on both axes.
 */
public class Projection {

    private final BaiduMap mMap;

    Projection(BaiduMap map) {
        mMap = map;
    }

    static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = pixelsPerDegree(mMap.mZoom);
        return new Point((int) Math.round(mMap.width() / 2.0 + (latLng.longitude - mMap.mTarget.longitude) * scale),
                (int) Math.round(mMap.height() / 2.0 - (latLng.latitude - mMap.mTarget.latitude) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = pixelsPerDegree(mMap.mZoom);
        return new LatLng(mMap.mTarget.latitude - (point.y - mMap.height() / 2.0) / scale,
                mMap.mTarget.longitude + (point.x - mMap.width() / 2.0) / scale);
    }
}
