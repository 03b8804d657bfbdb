/*
 * Fetches the stations inside a coordinate box through the shared Api connection. It returns them
 * as an Observable that makes the request on an io scheduler thread and delivers results on the
 * Android main thread.
 */
package com.seldetec.hb.android.ui.smap.model;

import com.seldetec.hb.android.entity.StationsList;
import com.seldetec.hb.android.manager.Api;
import com.seldetec.hb.android.ui.smap.contract.SMapContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SMapModel implements SMapContract.Model {

    @Override
    public Observable<StationsList> getDistictStation(double startLongitude, double endLongitude, double startLatitude, double endLatitude, int stationLevel) {
        // Nothing is sent until something subscribes; observeOn is what lets SMapPresenter call
        // the view directly from its callbacks.
        return Api.getInstance().getConnection()
                .getDistictStation(startLongitude, endLongitude, startLatitude, endLatitude, stationLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
