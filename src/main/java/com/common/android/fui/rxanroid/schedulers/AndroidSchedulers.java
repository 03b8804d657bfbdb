package com.common.android.fui.rxanroid.schedulers;

import rx.Scheduler;

/**
 * The main thread's scheduler, from RxAndroid.
 */
public class AndroidSchedulers {

    public static Scheduler mainThread() {
        return rx.android.schedulers.AndroidSchedulers.mainThread();
    }
}
