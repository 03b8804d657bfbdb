/*
 * Lists provinces, using the row's text view itself as the holder. While a row is being bound, the
 * adapter records the position of a row whose province matches one fixed name and gives that row
 * the pressed background.
 */
package com.seldetec.hb.android.ui.selectcity.adapter;

import android.content.Context;
import android.view.View;

import com.common.android.fui.adapter.BasicListAdapter;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.City;
import com.seldetec.hb.android.ui.widget.WeatherTypefacedTextView;

import java.util.List;

public class ProvinceAdapter extends BasicListAdapter<WeatherTypefacedTextView, City>
{
	private int selectPosition;

	public ProvinceAdapter(Context context, List<City> list, int layoutId)
	{
		super(context, list, layoutId);
	}

	@Override
	protected WeatherTypefacedTextView createNewHolder(View convertView)
	{
		return (WeatherTypefacedTextView) convertView.findViewById(R.id.tv_temp_city_name);
	}

	@Override
	protected void setViewHolder(WeatherTypefacedTextView tvCityName, int position, City bean)
	{
		tvCityName.setText(bean.getProvince());
		if (bean.getProvince().equals("江苏"))
		{
			// Set as a side effect of binding, so it holds the last bound matching row, and
			// binding that row again overwrites any value given to setSelectPosition.
			selectPosition = position;
			tvCityName.setBackgroundResource(R.drawable.actionbar_btn_pressed);
		}
		else
		{
			// Non-matching rows get the normal background explicitly, so a recycled view does not
			// keep the pressed background from an earlier row.
			tvCityName.setBackgroundResource(R.drawable.actionbar_btn_normal);
		}
	}

	public int getSelectPosition()
	{
		return selectPosition;
	}

	public void setSelectPosition(int selectPosition)
	{
		this.selectPosition = selectPosition;
	}

}
