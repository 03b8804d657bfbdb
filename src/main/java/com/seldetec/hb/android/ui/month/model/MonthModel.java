/*
 * Gets the month-data stream from the shared Api connection, doing the request on the io scheduler
 * and delivering results on the Android main thread so view callbacks may touch widgets.
 */
package com.seldetec.hb.android.ui.month.model;

import com.seldetec.hb.android.manager.Api;
import com.seldetec.hb.android.ui.month.contract.MonthContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MonthModel implements MonthContract.Model {

    @Override
    public Observable getAllMonthData() {
        return Api.getInstance().getConnection().getAllMonthData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
