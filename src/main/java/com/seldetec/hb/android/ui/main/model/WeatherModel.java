/*
 * Fetches one city's weather by code from the shared API connection, running the request on the IO
 * scheduler and delivering the result on the main thread.
 */
package com.seldetec.hb.android.ui.main.model;

import com.seldetec.hb.android.manager.Api;
import com.seldetec.hb.android.ui.main.contract.WeatherContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeatherModel implements WeatherContract.Model {

    @Override
    public Observable getCityWeather(String code) {
        return Api.getInstance().getConnection().getCityWeather(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
