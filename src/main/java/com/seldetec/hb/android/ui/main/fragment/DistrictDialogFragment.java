/*
 * Dialog fragment that pages through district forecasts in a ViewPager with a dot indicator.
 * onViewCreated builds the adapter, links the indicator to the pager and wires the events. Each
 * time the dialog is shown, it asks the presenter for district weather. The success callback hides
 * the progress bar, replaces the adapter's items with the five-day list and refreshes the
 * indicator. The bound fields are public because the generated binder assigns them directly.
 */
package com.seldetec.hb.android.ui.main.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fui.fragment.BaseDialogFragment;
import com.common.android.fui.widget.CircleNavigator;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.CityBreviary;
import com.seldetec.hb.android.entity.DistrictItem;
import com.seldetec.hb.android.entity.DistrictWeather;
import com.seldetec.hb.android.ui.main.adapter.DistrictAdapter;
import com.seldetec.hb.android.ui.main.contract.MainContract;
import com.seldetec.hb.android.ui.main.model.MainModel;
import com.seldetec.hb.android.ui.main.presenter.MainPresenter;

import java.util.ArrayList;

public class DistrictDialogFragment extends BaseDialogFragment<MainPresenter, MainModel> implements MainContract.View {
    @Bind(R.id.district_viewpager)
    public ViewPager districtViewPager;
    @Bind(R.id.district_indicator)
    public CircleNavigator mDistrictIndicator;
    @Bind(R.id.tv_empty_content)
    public TextView mDistrictState;
    @Bind(R.id.tv_dialog_progressbar)
    public ProgressBar progressBar;
    @Bind(R.id.btSure)
    public Button btClose;

    public Context context;
    public DistrictAdapter districtAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty-state text starts out hidden.
        mDistrictState.setVisibility(View.GONE);
        districtAdapter = new DistrictAdapter(getActivity());
        mDistrictIndicator.setEnableDrawTitle(false);
        // The indicator is set to dots only, with no titles.
        mDistrictIndicator.setCircleColor(R.color.black_trans90);
        districtViewPager.setAdapter(districtAdapter);
        mDistrictIndicator.setViewPager(districtViewPager);
        bindEvent();

    }


    private void bindEvent() {

        //    区县的显示关闭
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DistrictDialogFragment.this.dismiss();
            }
        });


        // getDialog is read after super.onViewCreated, and the request is tied to the show event,
        // so every time the dialog appears the data is fetched again.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // An empty code is passed, so which district set is returned depends on the
                // presenter and model.
                mPresenter.getDistrictWeather("");
            }
        });
    }

    @Override
    public void bindPresenter() {
        // This fragment is registered as the presenter's View, together with the model supplied by
        // BaseDialogFragment.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_district;
    }

    @Override
    public void getDistrictWeatherSuccess(DistrictWeather districtWeather) {
        progressBar.setVisibility(View.GONE);
        // The old items are cleared before the new list is added, so a repeat show does not
        // duplicate pages.
        districtAdapter.clearData();
        ArrayList<DistrictItem> districtItemList = new ArrayList<>();
        // getFiveDayYb must not be null; an empty list leaves the pager with no pages.
        for (int i = 0; i < districtWeather.getFiveDayYb().size(); i++) {
            districtItemList.add(districtWeather.getFiveDayYb().get(i));
        }
        districtAdapter.updateData(districtItemList);
        // The indicator is refreshed after the adapter changes, so its dot count follows the new
        // page count.
        mDistrictIndicator.notifyDataSetChanged();
    }

    /**
     * City-list results are ignored by this dialog.
     */
    @Override
    public void getCityListWeatherSuccess(CityBreviary cityBreviary) {

    }
}
