/*
 * Declares the MVP contract for district and city-list weather. The Presenter is typed to this
 * file's Model and View through BasePresenter's generics. The Model hands back untyped rx
 * Observables, and the View receives one success callback for each query. Neither interface here
 * declares a failure callback.
 */
package com.seldetec.hb.android.ui.main.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.seldetec.hb.android.entity.CityBreviary;
import com.seldetec.hb.android.entity.DistrictWeather;

import rx.Observable;

public interface MainContract {
    /**
     * The start hook is overridden with an empty body, so concrete presenters only have to
     * implement the two fetch methods.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {

        }

        public abstract void getDistrictWeather(String code);

        public abstract void getCityListWeather(String code);
    }

    interface View extends BaseView {
        /**
         * 获取简单的区县天气数据成功
         *
         * @param districtWeather
         */
        public void getDistrictWeatherSuccess(DistrictWeather districtWeather);

        /**
         * 获取城市及区县天气成功
         *
         * @param cityBreviary
         */
        public void getCityListWeatherSuccess(CityBreviary cityBreviary);
    }

    interface Model extends BaseModel {
        /**
         * The Observable is raw, so any subscriber has to cast the emitted item itself.
         */
        Observable getDistrictWeather(final String type);

        Observable getCityListWeather(final String type);
    }
}
