/*
 * Requests one city's weather through the model and reports to the view either a success with the
 * data or a failure. The subscription is added to mRxManage.
 */
package com.seldetec.hb.android.ui.main.presenter;

import com.seldetec.hb.android.entity.CityWeather;
import com.seldetec.hb.android.ui.main.contract.WeatherContract;

import rx.Observer;

public class WeatherPresenter extends WeatherContract.Presenter {

    @Override
    public void getCityWeather(String cityCode) {
        mRxManage.add(mModel.getCityWeather(cityCode)
                .subscribe(new Observer<CityWeather>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Unlike MainPresenter, errors reach the view here through
                        // getCityWeatherFail, so the page can react to a failed load.
                        mView.getCityWeatherFail();
                    }

                    @Override
                    public void onNext(CityWeather data) {
                        mView.getCityWeatherSuccess(data);
                    }
                }));
    }
}
