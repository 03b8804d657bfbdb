/*
 * Stand-in for the Baidu location SDK (not served; no device here to locate). The fix comes from
 * the system property hb.location, "city,latitude,longitude,radius", which a run or test sets;
 * with none set no fix is reported.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private BDLocationListener mListener;
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListener = listener;
    }

    public void start() {
        mStarted = true;
        final String fix = System.getProperty("hb.location");
        if (fix == null) {
            return;
        }
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                String[] parts = fix.split(",");
                BDLocation location = new BDLocation();
                location.setCity(parts[0]);
                location.setLatitude(Double.parseDouble(parts[1]));
                location.setLongitude(Double.parseDouble(parts[2]));
                location.setRadius(Float.parseFloat(parts[3]));
                mListener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }
}
