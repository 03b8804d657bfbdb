/*
 * Binds a list of BarCharData rows into layout_month_list_item views, showing each city's name,
 * getDbl value and getYldays value as text. BasicListAdapter drives the flow: it gets a holder
 * from createNewHolder and fills it for each row through setViewHolder. setList swaps the backing
 * list and refreshes the view.
 */
package com.seldetec.hb.android.ui.month.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.android.fui.adapter.BasicListAdapter;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.BarCharData;

import java.util.List;

public class MonthDateAdatper extends BasicListAdapter<MonthDateAdatper.ViewHolder, BarCharData> {
	public MonthDateAdatper(Context context, List<BarCharData> list) {
		super(context, list, R.layout.layout_month_list_item);
	}

	public void setList(List<BarCharData> mList) {
		// Stores the given list reference itself, so later changes to mList appear after the next
		// refresh.
		list = mList;
		this.notifyDataSetChanged();
	}

	@Override
	protected void setViewHolder(ViewHolder holder, final int position, BarCharData bean) {

		holder.tvCityName.setText(bean.getCityName());
		// Concatenating with an empty string converts each number to its text form before it is
		// passed to setText.
		holder.tvCityRate.setText(bean.getDbl() + "");
		holder.tvCityDays.setText(bean.getYldays() + "");

	}

	public static class ViewHolder {
		TextView tvCityName;
		TextView tvCityDays;
		TextView tvCityRate;
	}

	@Override
	protected ViewHolder createNewHolder(View container) {
		ViewHolder holder = new ViewHolder();
		holder.tvCityName = (TextView) container.findViewById(R.id.tv_city_name);
		holder.tvCityRate = (TextView) container.findViewById(R.id.tv_city_rate);
		holder.tvCityDays = (TextView) container.findViewById(R.id.tv_city_days);
		return holder;
	}

}
