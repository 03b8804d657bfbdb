/*
 * Offers static initialize and dispose hooks taking an Application; all three bodies do nothing
 * beyond the one-argument initialize forwarding with logging off.
 */
package com.seldetec.hb.android.ui.basic;

import android.app.Application;

public final class ActiveAndroid {
    public static synchronized void initialize(Application app) {
        initialize(app, false);
    }

    public static synchronized void initialize(Application app, boolean loggingEnabled) {

    }

    public static void dispose(Application app) {
    }
}
