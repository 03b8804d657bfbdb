/*
 * Back-key handler: the first press records its time, and a second press within 2000 ms finishes
 * the activity.
 */
package com.seldetec.hb.android.common;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * Finishes the activity on a second back key within two seconds of the first.
 */
public class DoubleClickExitHelper {

    private static final long INTERVAL = 2000;
    private final Activity mActivity;
    private long mLastBack;

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        // A second press 2500 ms after the first only restarts the window instead of finishing.
        if (now - mLastBack < INTERVAL) {
            mActivity.finish();
        } else {
            mLastBack = now;
        }
        // Returns true for every back press, whether or not it finished the activity; other keys
        // return false above.
        return true;
    }
}
