/*
 * Writes info-level messages to logcat under the fixed tag KLog.
 */
package com.common.android.flog;

import android.util.Log;

public class KLog {

    public static void i(String msg) {
        Log.i("KLog", msg);
    }
}
