/*
 * Wraps a LocationClient that reports to this listener. startLocation tells the status it is
 * detecting and starts the client. The first fix stops the client and passes the city name and the
 * location to the status.
 */
package com.seldetec.hb.android.ui.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * Locates the phone once with the location client and reports the city.
 */
public class LocationUtils implements BDLocationListener {

    public interface CityNameStatus {
        void update(String cityName, BDLocation location);

        void detecting();
    }

    private final LocationClient mClient;
    private final CityNameStatus mStatus;

    public LocationUtils(Context context, CityNameStatus status) {
        mStatus = status;
        // The application context is used, so the client does not keep the caller alive.
        mClient = new LocationClient(context.getApplicationContext());
        mClient.registerLocationListener(this);
    }

    public void startLocation() {
        mStatus.detecting();
        mClient.start();
    }

    public void stopLocation() {
        mClient.stop();
    }

    public boolean isStarted() {
        return mClient.isStarted();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The client is stopped before the fix is checked, so a single fix ends locating even when
        // it carries no city. In that case the status gets no update.
        stopLocation();
        if (location != null && location.getCity() != null) {
            mStatus.update(location.getCity(), location);
        }
    }
}
