/*
 * Subscribes to the model's month-data Observable and passes each emitted ChartData to the view's
 * success callback, or any error to its failure callback.
 */
package com.seldetec.hb.android.ui.month.presenter;

import com.seldetec.hb.android.entity.ChartData;
import com.seldetec.hb.android.ui.month.contract.MonthContract;

import rx.Observer;

public class MonthPresenter extends MonthContract.Presenter {

    @Override
    public void getAllMonthData() {
        // The subscription is added to mRxManage rather than kept in a field here.
        mRxManage.add(mModel.getAllMonthData()
                .subscribe(new Observer<ChartData>() {
                    // Completion needs no view update, so only onNext and onError reach the view.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The throwable is dropped; the view only learns that the fetch failed.
                        mView.getMonthDataFail();
                    }

                    @Override
                    public void onNext(ChartData data) {
                        mView.getMonthDataSuccess(data);
                    }
                }));
    }
}
