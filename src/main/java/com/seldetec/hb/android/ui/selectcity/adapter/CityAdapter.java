/*
 * Supplies the two hooks that BasicListAdapter needs for a City list. createNewHolder finds the
 * name view in a row, and setViewHolder writes the city's name into it.
 */
package com.seldetec.hb.android.ui.selectcity.adapter;

import android.content.Context;
import android.view.View;

import com.common.android.fui.adapter.BasicListAdapter;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.City;
import com.seldetec.hb.android.ui.widget.WeatherTypefacedTextView;

import java.util.List;

public class CityAdapter extends BasicListAdapter<CityAdapter.Holder, City>{

	public CityAdapter(Context context,List<City> list, int layoutId) {
		super(context, list, layoutId);
	}

	@Override
	protected Holder createNewHolder(View convertView) {
		Holder holder = new Holder();
		// The row layout passed to the constructor must contain tv_temp_city_name as a
		// WeatherTypefacedTextView, or this cast fails.
		holder.tvCityName = (WeatherTypefacedTextView) convertView.findViewById(R.id.tv_temp_city_name);
		return holder;
	}

	@Override
	protected void setViewHolder(Holder holder, int position, City bean) {
		// Each row shows only the city name.
		holder.tvCityName.setText(bean.getName());
	}
	public static class Holder
	{
		public WeatherTypefacedTextView tvCityName;
		
	} 
}
