/*
 * Fetches district weather and the city-list weather through the shared API connection. Each
 * request runs on the IO scheduler and is delivered on the main thread, so presenters can update
 * views straight from their callbacks.
 */
package com.seldetec.hb.android.ui.main.model;

import com.seldetec.hb.android.manager.Api;
import com.seldetec.hb.android.ui.main.contract.MainContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainModel implements MainContract.Model {

    @Override
    public Observable getDistrictWeather(String type) {
        return Api.getInstance().getConnection().getDistrictWeather(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getCityListWeather(String type) {
        return Api.getInstance().getConnection().getCityListWeather(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
