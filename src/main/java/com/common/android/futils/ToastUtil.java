/*
 * Shows a toast, passing duration straight to Toast, for example Toast.LENGTH_SHORT.
 */
package com.common.android.futils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
