/*
 * Declares the MVP contract for fetching one city's weather by code. The Model exposes a raw rx
 * Observable, and the View gets either a success callback carrying a CityWeather or a no-argument
 * failure callback.
 */
package com.seldetec.hb.android.ui.main.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.seldetec.hb.android.entity.CityWeather;

import rx.Observable;

/**
 * Contract：定义View与Presenter接口。注意，这里的Presenter与View是相对于Model 而言的。
 * 在MVP模式中，Model层做数据的获取，Presenter 负责逻辑的处理，View 负责显示。在这里 View 不是一个View 控件，View 要理解成MVP 的View 层，和View 控件是有区别的。
 */
public interface WeatherContract {
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {

        }

        /**
         * Concrete presenters implement this and report back through getCityWeatherSuccess or
         * getCityWeatherFail.
         */
        public abstract void getCityWeather(String cityCode);
    }

    interface View extends BaseView {
        /**
         * 获取天气数据
         *
         * @param cityWeather
         */
        public void getCityWeatherSuccess(CityWeather cityWeather);

        /**
         * 获取天气数据失败
         */
        public void getCityWeatherFail();
    }

    interface Model extends BaseModel {
        /**
         * The element type is unchecked, so subscribers cast to CityWeather.
         */
        Observable getCityWeather(final String code);
    }
}
