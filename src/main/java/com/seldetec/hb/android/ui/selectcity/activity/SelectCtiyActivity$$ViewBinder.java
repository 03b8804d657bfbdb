/*
 * Binds the select-city activity's layout views into its fields and releases them. bind looks up
 * each id in source through the ButterKnife Finder, casting the typed fields and assigning the two
 * containers as plain Views, and unbind nulls the same eight fields.
 */
package com.seldetec.hb.android.ui.selectcity.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.seldetec.hb.android.R;
import com.seldetec.hb.android.ui.widget.CommonHeadView;

public class SelectCtiyActivity$$ViewBinder<T extends com.seldetec.hb.android.ui.selectcity.activity.SelectCtiyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local reference is reused for every lookup, since each result is stored in the
        // target right away.
        View view;
        // findRequiredView fails with the quoted field description in its message when the id is
        // absent, so every listed id must exist in the layout in use.
        view = finder.findRequiredView(source, R.id.search_edit, "field 'mSearchEditText'");
        target.mSearchEditText = finder.castView(view, R.id.search_edit, "field 'mSearchEditText'");
        view = finder.findRequiredView(source, R.id.ib_clear_text, "field 'mClearSearchBtn'");
        target.mClearSearchBtn = finder.castView(view, R.id.ib_clear_text, "field 'mClearSearchBtn'");
        view = finder.findRequiredView(source, R.id.city_content_container, "field 'mCityContainer'");
        // mCityContainer and mSearchContainer are declared as plain View, so no cast is needed.
        target.mCityContainer = view;
        view = finder.findRequiredView(source, R.id.search_content_container, "field 'mSearchContainer'");
        target.mSearchContainer = view;
        view = finder.findRequiredView(source, R.id.search_list, "field 'mSearchListView'");
        target.mSearchListView = finder.castView(view, R.id.search_list, "field 'mSearchListView'");
        view = finder.findRequiredView(source, R.id.province_list, "field 'mProvinceListView'");
        target.mProvinceListView = finder.castView(view, R.id.province_list, "field 'mProvinceListView'");
        view = finder.findRequiredView(source, R.id.citys_list, "field 'mCityListView'");
        target.mCityListView = finder.castView(view, R.id.citys_list, "field 'mCityListView'");
        view = finder.findRequiredView(source, R.id.view_top_bar, "field 'mCommonHeadView'");
        target.mCommonHeadView = finder.castView(view, R.id.view_top_bar, "field 'mCommonHeadView'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, so the activity keeps no view references
        // afterwards; a field added to bind needs a matching line here.
        target.mSearchEditText = null;
        target.mClearSearchBtn = null;
        target.mCityContainer = null;
        target.mSearchContainer = null;
        target.mSearchListView = null;
        target.mProvinceListView = null;
        target.mCityListView = null;
        target.mCommonHeadView = null;
    }
}
