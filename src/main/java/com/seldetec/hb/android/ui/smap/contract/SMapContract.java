/*
 * Defines the station-map screen's three roles. The presenter asks the model for stations inside a
 * longitude and latitude box at a given level, then reports back to the view through a success or
 * failure callback.
 */
package com.seldetec.hb.android.ui.smap.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.seldetec.hb.android.entity.StationsList;

import rx.Observable;

public interface SMapContract {

    interface Model extends BaseModel {

        /**
         * Takes the box as longitude bounds first, then latitude bounds, then the level, and
         * implementations pass them on in that order.
         */
        Observable<StationsList> getDistictStation(double startLongitude, double endLongitude, double startLatitude, double endLatitude, int stationLevel);
    }

    interface View extends BaseView {

        void getDistictStationSuccess(StationsList stationlist);

        void getDistictStationFail();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Does nothing, so a presenter sends no request until getDistictStation is called.
         */
        @Override
        public void onStart() {

        }

        public abstract void getDistictStation(double startLongitude, double endLongitude, double startLatitude, double endLatitude, int stationLevel);
    }
}
