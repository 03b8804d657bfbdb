/*
 * Stand-in for the Baidu map SDK (a map renderer and tile server, not served and not rebuilt):
 * the members the app calls.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's state: centre and zoom (zoom 3 to 21), the markers added, the phone's place and the
 * info window. A status update is applied at once and its end told to the status listener.
 */
public class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mView;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    LatLng mTarget = new LatLng(39.915, 116.404);
    float mZoom = 12;
    final List<Marker> mMarkers = new ArrayList<>();
    InfoWindow mInfoWindow;
    MyLocationData mLocation;
    MyLocationConfiguration mLocationConfig;
    private OnMapStatusChangeListener mStatusListener;
    OnMarkerClickListener mMarkerListener;

    BaiduMap(MapView view) {
        mView = view;
    }

    /**
     * The map's size; before its first layout, the screen's.
     */
    int width() {
        return mView.getWidth() > 0 ? mView.getWidth() : mView.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        return mView.getHeight() > 0 ? mView.getHeight() : mView.getResources().getDisplayMetrics().heightPixels;
    }

    public MapStatus getMapStatus() {
        Projection projection = getProjection();
        LatLng southwest = projection.fromScreenLocation(new Point(0, height()));
        LatLng northeast = projection.fromScreenLocation(new Point(width(), 0));
        return new MapStatus(mTarget, mZoom, new LatLngBounds(southwest, northeast));
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            mTarget = update.target;
        }
        mZoom = Math.max(3, Math.min(21, update.zoom != null ? update.zoom : mZoom + update.zoomBy));
        mView.refresh();
        if (mStatusListener != null) {
            final MapStatus status = getMapStatus();
            // Only start and finish are reported here; this stub never calls onMapStatusChange,
            // which Baidu's SDK calls while the map moves.
            mStatusListener.onMapStatusChangeStart(status);
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    mStatusListener.onMapStatusChangeFinish(status);
                }
            });
        }
    }

    /**
     * This stub jumps to the new status at once through setMapStatus, whereas Baidu's SDK moves
     * the map there over an animation.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerListener = listener;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        mView.refresh();
        return marker;
    }

    /**
     * Removes the markers and the info window.
     */
    public void clear() {
        mMarkers.clear();
        showInfoWindow(null);
    }

    public void showInfoWindow(InfoWindow window) {
        if (mInfoWindow != null) {
            mView.removeView(mInfoWindow.view);
        }
        mInfoWindow = window;
        if (window != null) {
            mView.addView(window.view);
        }
        mView.refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        mLocation = data;
        mView.refresh();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration config) {
        mLocationConfig = config;
        mView.refresh();
    }
}
