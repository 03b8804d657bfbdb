/*
 * Dialog base class. onCreateView inflates getLayoutResId; onViewCreated then binds the
 * ButterKnife fields, creates the presenter and model from the first two type arguments and calls
 * bindPresenter. onDestroyView ends the presenter's subscriptions and undoes the bindings.
 */
package com.common.android.fui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.TypeUtil;

/**
 * Base of the dialogs: inflates the layout; onViewCreated binds its views and creates the
 * presenter and model before the subclass's own code runs.
 */
public abstract class BaseDialogFragment<P extends BasePresenter, M extends BaseModel> extends DialogFragment {

    public P mPresenter;
    public M mModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // TypeUtil returns null when the subclass extends this class raw, so mPresenter and mModel
        // may be null inside bindPresenter.
        mPresenter = TypeUtil.getT(this, 0);
        mModel = TypeUtil.getT(this, 1);
        bindPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This check covers the raw-subclass case, where no presenter was created.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        ButterKnife.unbind(this);
    }

    protected abstract int getLayoutResId();

    protected void bindPresenter() {
    }
}
