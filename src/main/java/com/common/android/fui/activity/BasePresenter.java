package com.common.android.fui.activity;

/**
 * Presenter of a screen: holds its model and view; its subscriptions end in onDestroy.
 */
public abstract class BasePresenter<M, V> {

    public M mModel;
    public V mView;
    public RxManage mRxManage = new RxManage();

    public void setVM(V v, M m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public abstract void onStart();

    public void onDestroy() {
        mRxManage.clear();
    }
}
