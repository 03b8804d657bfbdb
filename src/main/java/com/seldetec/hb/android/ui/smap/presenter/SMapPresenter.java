/*
 * Runs the station query for the map screen. It subscribes to the model's Observable, hands each
 * delivered StationsList to the view's success callback, and turns any error into the view's
 * failure callback.
 */
package com.seldetec.hb.android.ui.smap.presenter;

import android.util.Log;

import com.seldetec.hb.android.entity.StationsList;
import com.seldetec.hb.android.ui.smap.contract.SMapContract;

import rx.Observer;

public class SMapPresenter extends SMapContract.Presenter {

    @Override
    public void getDistictStation(double startLongitude, double endLongitude, double startLatitude, double endLatitude, int stationLevel) {
        Log.e("111111",startLongitude+"");
        // The Subscription is registered with the inherited mRxManage; mModel and mView are
        // base-class fields that are dereferenced here, so both must be set before this call.
        mRxManage.add(mModel.getDistictStation(startLongitude, endLongitude, startLatitude, endLatitude, stationLevel).subscribe(new Observer<StationsList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is dropped here, so the view learns only that the request failed,
                // not why.
                mView.getDistictStationFail();
            }

            @Override
            public void onNext(StationsList stationsList) {

                Log.e("StationsList",stationsList.toString());
                mView.getDistictStationSuccess(stationsList);
            }
        }));
    }
}
