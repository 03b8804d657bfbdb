package com.seldetec.hb.android.ui.adpater;

import android.content.Context;
import android.view.View;

import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.City;
import com.seldetec.hb.android.ui.widget.WeatherTypefacedTextView;

import java.util.List;

public class City2Adapter extends BasicListAdapter<City>{

	public City2Adapter(Context context,List<City> list, int layoutId) {
		super(context, list, layoutId);
	}

	@Override
	protected void setViewHolder(int position, City bean, View convertView) {
		// Each row shows only the city name, and the view is looked up through getViewById on
		// every bind.
		WeatherTypefacedTextView tvCityName=(WeatherTypefacedTextView) getViewById(R.id.tv_temp_city_name);
		
		tvCityName.setText(bean.getName());
	}
	public static class Holder
	{
		public WeatherTypefacedTextView tvCityName;
		
	} 
}
