/*
 * Subscribes to the model's district and city-list requests and hands each result to the matching
 * success method of the view. Each subscription is passed to mRxManage rather than kept here.
 * Errors are only printed, so the view hears only about successes.
 */
package com.seldetec.hb.android.ui.main.presenter;

import com.seldetec.hb.android.entity.CityBreviary;
import com.seldetec.hb.android.entity.DistrictWeather;
import com.seldetec.hb.android.ui.main.contract.MainContract;

import rx.Observer;

public class MainPresenter extends MainContract.Presenter {

    /**
     * The view has no failure callback here, so a failed request leaves it as it was.
     */
    @Override
    public void getDistrictWeather(String code) {
        mRxManage.add(mModel.getDistrictWeather(code)
                .subscribe(new Observer<DistrictWeather>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(DistrictWeather data) {
                        // Runs on the main thread because the model observes there, so the view
                        // can change its widgets directly.
                        mView.getDistrictWeatherSuccess(data);
                    }
                }));
    }

    @Override
    public void getCityListWeather(String code) {
        // Follows the same flow as the district request, with CityBreviary in place of
        // DistrictWeather.
        mRxManage.add(mModel.getCityListWeather(code)
                .subscribe(new Observer<CityBreviary>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed city-list request leaves the view unchanged, in the same way as
                        // a failed district request.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(CityBreviary data) {
                        // Each emitted item reaches the view, so a stream that emits twice updates
                        // the view twice.
                        mView.getCityListWeatherSuccess(data);
                    }
                }));
    }
}
