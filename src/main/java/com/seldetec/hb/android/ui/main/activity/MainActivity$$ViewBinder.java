/*
 * Attaches MainActivity's layout views to its fields and detaches them again. bind looks up each
 * required view by its resource id and casts it to the field's declared type; the quoted field
 * name labels the error if the view is absent or of the wrong type. unbind sets every field that
 * bind filled back to null, so the activity keeps no references to old views.
 */
package com.seldetec.hb.android.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seldetec.hb.android.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast in a pair of calls. Adding a bound field needs a matching
    // pair here and a matching null assignment in unbind.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.left_drawer, "field 'mLeftDrawer'");
    target.mLeftDrawer = finder.castView(view, R.id.left_drawer, "field 'mLeftDrawer'");
    view = finder.findRequiredView(source, R.id.iv_common_left_img, "field 'ivMenu'");
    target.ivMenu = finder.castView(view, R.id.iv_common_left_img, "field 'ivMenu'");
    view = finder.findRequiredView(source, R.id.iv_common_right_img, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_common_right_img, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.main_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mCirclePageIndicator'");
    target.mCirclePageIndicator = finder.castView(view, R.id.indicator, "field 'mCirclePageIndicator'");
    view = finder.findRequiredView(source, R.id.rll_top_title, "field 'rllTopTitle'");
    target.rllTopTitle = finder.castView(view, R.id.rll_top_title, "field 'rllTopTitle'");
    view = finder.findRequiredView(source, R.id.city_top_bar, "field 'cityTopBar'");
    target.cityTopBar = finder.castView(view, R.id.city_top_bar, "field 'cityTopBar'");
    view = finder.findRequiredView(source, R.id.weather_background, "field 'ivWeatherBg'");
    target.ivWeatherBg = finder.castView(view, R.id.weather_background, "field 'ivWeatherBg'");
  }

  /**
   * Clears the same nine fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mDrawerLayout = null;
    target.mLeftDrawer = null;
    target.ivMenu = null;
    target.ivRight = null;
    target.mViewPager = null;
    target.mCirclePageIndicator = null;
    target.rllTopTitle = null;
    target.cityTopBar = null;
    target.ivWeatherBg = null;
  }
}
