/*
 * Fragment base for pager pages that delays bindData until two flags both hold. onCreateView sets
 * isPrepare after creating the presenter and model and binding views and events, while
 * setUserVisibleHint sets isVisiable. Each of these paths calls lazyLoad, so whichever happens
 * second triggers the load. onDestroyView clears isPrepare, so a page whose view is recreated
 * loads again; the presenter lives on until onDestroy.
 */
package com.common.android.fui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.TypeUtil;

/**
 * Base of the pager's pages. Loads lazily: bindData runs once the views exist (isPrepare) and
 * the page is the one shown (isVisiable); hideLoad runs when the page is hidden.
 */
public abstract class BaseFragment<P extends BasePresenter, M extends BaseModel> extends Fragment {

    public P mPresenter;
    public M mModel;
    protected boolean isPrepare;
    protected boolean isVisiable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        mPresenter = TypeUtil.getT(this, 0);
        mModel = TypeUtil.getT(this, 1);
        initPresenter();
        bindViewById();
        bindEvent();
        // The flag is set only after the views are bound, so bindData never runs against unbound
        // fields.
        isPrepare = true;
        // This covers a page that was already marked visible before its view existed.
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisiable = isVisibleToUser;
        // The hint can arrive before onCreateView, in which case lazyLoad does nothing until the
        // view is ready. After that, bindData runs again each time the page becomes visible.
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            hideLoad();
        }
    }

    protected void lazyLoad() {
        if (isPrepare && isVisiable) {
            bindData();
        }
    }

    protected void hideLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepare = false;
        unbindEvent();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    protected abstract int getLayoutResId();

    public void initPresenter() {
    }

    protected abstract void bindViewById();

    protected void bindEvent() {
    }

    protected abstract void bindData();

    protected void unbindEvent() {
    }

    /**
     * The page's primary colour resource, or 0 for none.
     */
    protected int bindColorPrimary() {
        return 0;
    }

    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
