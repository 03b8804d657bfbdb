package com.common.android.fui.activity;

/**
 * Marker for the model side of a screen's contract.
 */
public interface BaseModel {
}
