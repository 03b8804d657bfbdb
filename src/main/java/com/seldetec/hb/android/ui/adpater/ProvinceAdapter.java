package com.seldetec.hb.android.ui.adpater;

import android.content.Context;
import android.view.View;

import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.City;
import com.seldetec.hb.android.ui.widget.WeatherTypefacedTextView;

import java.util.List;

public class ProvinceAdapter extends BasicListAdapter<City>
{
	private int selectPosition;

	public ProvinceAdapter(Context context, List<City> list, int layoutId)
	{
		super(context, list, layoutId);
	}

	@Override
	protected void setViewHolder(int position, City bean, View convertView)
	{
		WeatherTypefacedTextView tvCityName = (WeatherTypefacedTextView) getViewById(R.id.tv_temp_city_name);
		tvCityName.setText(bean.getProvince());
		// Only the row for the hard-coded province name is highlighted, and binding that row also
		// records its position.
		if (bean.getProvince().equals("江苏"))
		{
			selectPosition = position;
			tvCityName.setBackgroundResource(R.drawable.actionbar_btn_pressed);
		}
		else
		{
			tvCityName.setBackgroundResource(R.drawable.actionbar_btn_normal);
		}
	}

	public int getSelectPosition()
	{
		return selectPosition;
	}

	/**
	 * This changes only the stored position. Highlighting still follows the province name at bind
	 * time.
	 */
	public void setSelectPosition(int selectPosition)
	{
		this.selectPosition = selectPosition;
	}

}
