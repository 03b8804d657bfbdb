/*
 * Static entry points that take the Application; the one-argument initialize delegates to the
 * two-argument form with logging disabled.
 */
package com.common.ui.android.basic;

import android.app.Application;

public final class ActiveAndroid {

	public synchronized static void initialize(Application app) {
		initialize(app, false);
	}

	public synchronized static void initialize(Application app, boolean loggingEnabled) {

	}

	public static void dispose(Application app) {
	}
}
