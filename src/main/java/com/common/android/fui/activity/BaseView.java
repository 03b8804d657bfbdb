package com.common.android.fui.activity;

/**
 * Marker for the view side of a screen's contract.
 */
public interface BaseView {
}
