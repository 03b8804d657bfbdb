package com.common.android.fui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * Base of the screens: sets the layout, binds its views, creates the presenter and model named
 * in the type arguments, then runs bindPresenter, bindViewById, bindEvent and bindData.
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends FragmentActivity {

    public P mPresenter;
    public M mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        if (bindColorPrimary() != 0 && Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(bindColorPrimary()));
        }
        mPresenter = TypeUtil.getT(this, 0);
        mModel = TypeUtil.getT(this, 1);
        bindPresenter();
        bindViewById();
        bindEvent();
        bindData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        ButterKnife.unbind(this);
    }

    protected abstract int getLayoutResId();

    protected abstract void bindViewById();

    protected abstract void bindData();

    protected void bindPresenter() {
    }

    protected void bindEvent() {
    }

    /**
     * The colour resource of the status bar, or 0 to keep the theme's.
     */
    protected int bindColorPrimary() {
        return 0;
    }

    public View findViewByIds(int id) {
        return findViewById(id);
    }

    public FragmentActivity getActivity() {
        return this;
    }

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void defaultFinish() {
        super.finish();
    }

    protected void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The screens have no swipe-to-close gesture, so there is nothing to turn on or off.
     */
    public void setSwipeBackEnable(boolean enable) {
    }
}
