/*
 * Wires the fragment's pull-to-refresh list field for ButterKnife: bind looks up the required view
 * by its id and casts it into the target's field, and unbind sets that same field back to null.
 */
package com.seldetec.hb.android.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.common.extend.pulltorefresh.PullToRefreshListView;
import com.seldetec.hb.android.R;

public class WeatherFragment$$ViewBinder<T extends WeatherFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    target.mPullRefreshScrollView = finder.castView(view, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
  }

  @Override public void unbind(T target) {
    target.mPullRefreshScrollView = null;
  }
}
