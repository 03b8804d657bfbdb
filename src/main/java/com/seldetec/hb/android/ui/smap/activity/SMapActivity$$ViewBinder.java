/*
 * Connects five views from SMapActivity's layout to its fields by id, for use once binding is
 * done. bind looks up each view with findRequiredView, casts it to the field's type with castView
 * and stores it on the target. The quoted field name is the label ButterKnife gives in its error
 * when a view is missing or has the wrong type. unbind clears the same five fields.
 */
package com.seldetec.hb.android.ui.smap.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.seldetec.hb.android.R;

public class SMapActivity$$ViewBinder<T extends SMapActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One temporary holds each looked-up view until it is cast and stored in its field.
        View view;
        view = finder.findRequiredView(source, R.id.iv_common_left_img, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_common_left_img, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.rg_top, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.rg_top, "field 'mRadioGroup'");
        view = finder.findRequiredView(source, R.id.layout_content, "field 'mainContent'");
        target.mainContent = finder.castView(view, R.id.layout_content, "field 'mainContent'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.right_drawer, "field 'mRightDrawer'");
        target.mRightDrawer = finder.castView(view, R.id.right_drawer, "field 'mRightDrawer'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the target no longer holds references to the views.
        target.ivBack = null;
        target.mRadioGroup = null;
        target.mainContent = null;
        target.mDrawerLayout = null;
        target.mRightDrawer = null;
    }
}
