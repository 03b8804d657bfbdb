/*
 * Butter Knife binder for DistrictDialogFragment. bind looks up five views in source by resource
 * id, casts each one and assigns it straight into the target's public fields. unbind nulls the
 * same five fields. findRequiredView fails with an error that names the quoted field when an id is
 * missing from the inflated layout, so layout_district must contain all five ids.
 */
package com.seldetec.hb.android.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.seldetec.hb.android.R;

public class DistrictDialogFragment$$ViewBinder<T extends DistrictDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The fields are assigned in pairs: find the view, then cast it to the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.tv_dialog_progressbar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.tv_dialog_progressbar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.district_viewpager, "field 'districtViewPager'");
        target.districtViewPager = finder.castView(view, R.id.district_viewpager, "field 'districtViewPager'");
        view = finder.findRequiredView(source, R.id.district_indicator, "field 'mDistrictIndicator'");
        target.mDistrictIndicator = finder.castView(view, R.id.district_indicator, "field 'mDistrictIndicator'");
        view = finder.findRequiredView(source, R.id.tv_empty_content, "field 'mDistrictState'");
        target.mDistrictState = finder.castView(view, R.id.tv_empty_content, "field 'mDistrictState'");
        // The close button field is filled from the view whose id is btSure.
        view = finder.findRequiredView(source, R.id.btSure, "field 'btClose'");
        target.btClose = finder.castView(view, R.id.btSure, "field 'btClose'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the fragment from holding references to views after they are
        // torn down.
        target.progressBar = null;
        target.districtViewPager = null;
        target.mDistrictIndicator = null;
        target.mDistrictState = null;
        target.btClose = null;
    }
}
