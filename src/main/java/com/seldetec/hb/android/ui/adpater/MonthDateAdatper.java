/*
 * Binds one BarCharData row to a list item that shows the city name, its getDBL value and its
 * getYLDAYS value, inside the layout passed to the base adapter.
 */
package com.seldetec.hb.android.ui.adpater;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.BarCharData;

import java.util.List;

public class MonthDateAdatper extends BasicListAdapter<BarCharData>
{

	public MonthDateAdatper(Context context, List<BarCharData> list)
	{
		super(context, list, R.layout.layout_month_list_item);
	}

	@Override
	protected void setViewHolder(int position, BarCharData bean, View convertView)
	{
		TextView tvCityName = (TextView) getViewById(R.id.tv_city_name);
		TextView tvCityRate = (TextView) getViewById(R.id.tv_city_rate);
		TextView tvCityDays = (TextView) getViewById(R.id.tv_city_days);

		tvCityName.setText(bean.getCITYNAME());
		// Concatenating with an empty string turns the number into text, so the CharSequence
		// overload of setText is used rather than one that reads an int as a resource id.
		tvCityRate.setText(bean.getDBL() + "");
		tvCityDays.setText(bean.getYLDAYS() + "");
	}
}
