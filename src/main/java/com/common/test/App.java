package com.common.test;

import android.app.Application;
import android.content.Context;

import com.seldetec.hb.android.manager.DownLoadManager;
import com.seldetec.hb.android.manager.ThemeManager;

/**
 * The application: keeps its context for the classes that have none of their own (Api), and
 * starts the managers that are to live as long as it.
 */
public class App extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        ThemeManager.initialize(this);
        DownLoadManager.initialize(this);
    }

    public static Context getAppContext() {
        return sContext;
    }
}
