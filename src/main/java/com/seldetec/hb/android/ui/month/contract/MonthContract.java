/*
 * Defines the contract for monthly chart data: the model returns an Observable, and the
 * presenter's getAllMonthData subscribes to it and reports to the view through either a ChartData
 * success callback or a failure callback.
 */
package com.seldetec.hb.android.ui.month.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.seldetec.hb.android.entity.ChartData;

import rx.Observable;

public interface MonthContract {

    interface Model extends BaseModel {
        // 请求数据
        Observable getAllMonthData();
    }

    interface View extends BaseView {
        // 获取月数据  成功
        void getMonthDataSuccess(ChartData data);
        // 获取月数据  失败
        void getMonthDataFail();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        //获取所有月数据
        public abstract void getAllMonthData();

        /**
         * Empty on purpose; no request starts here, only an explicit getAllMonthData call fetches
         * data.
         */
        @Override
        public void onStart() {
        }
    }
}
