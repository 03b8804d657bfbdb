/*
 * Pairs a DistrictItem, fixed at construction, with a View field.
 */
package com.seldetec.hb.android.entity;

import android.view.View;

public class ItemInfo {
	private final DistrictItem item;
	private View itemView;

	public ItemInfo(DistrictItem newItem) {
		item = newItem;
	}
}
