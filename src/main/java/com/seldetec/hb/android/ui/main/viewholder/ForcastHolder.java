/*
 * Exposes a forecast row's date, level, temperature and air-quality text views and its weather
 * icon as public fields, filled from the row view when the holder is built, for an adapter to set
 * directly.
 */
package com.seldetec.hb.android.ui.main.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldetec.hb.android.R;

/**
 * Row views are looked up once per holder, so binding needs no findViewById calls.
 */
public class ForcastHolder extends RecyclerView.ViewHolder
{
	public TextView tvYBDate, tvLevel, tvTemp, tvAqi;
	public ImageView ivYBWeather;

	public ForcastHolder(View view)
	{
		super(view);
		// Each lookup expects the row layout to hold this id with this view type; a missing id
		// leaves the field null, and a different type throws ClassCastException here.
		tvYBDate = (TextView) view.findViewById(R.id.forecast_week_tv);
		ivYBWeather = (ImageView) view.findViewById(R.id.forecast_icon);
		tvLevel = (TextView) view.findViewById(R.id.forecast_level);
		tvTemp = (TextView) view.findViewById(R.id.forecast_high_temp_tv);
		tvAqi = (TextView) view.findViewById(R.id.forecast_aqi);
	}

}
