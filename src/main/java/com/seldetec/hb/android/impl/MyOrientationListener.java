/*
 * Registers for the orientation sensor as soon as a listener is set and passes the heading (the X
 * value) to that listener. A reading is forwarded only when it differs from the sample just before
 * it by more than one degree. Nothing is registered until setOnOrientationListener runs.
 */
package com.seldetec.hb.android.impl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the phone's heading from the orientation sensor once a listener is set.
 */
public class MyOrientationListener implements SensorEventListener {

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }

    private final SensorManager mSensorManager;
    private OnOrientationListener mListener;
    /**
     * Holds the previous raw sample and starts at 0, so the first reading is forwarded only if it
     * is above one degree.
     */
    private float mLastX;

    public MyOrientationListener(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        mListener = listener;
        // Devices without this sensor return null, so nothing is registered and no heading is ever
        // reported.
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[SensorManager.DATA_X];
        // Changes under a degree are not worth moving the marker for.
        if (Math.abs(x - mLastX) > 1.0) {
            mListener.onOrientationChanged(x);
        }
        // Updated on every event, forwarded or not, so the threshold compares consecutive samples:
        // readings of 10, 10.6 and 11.2 forward nothing after 10.
        mLastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
