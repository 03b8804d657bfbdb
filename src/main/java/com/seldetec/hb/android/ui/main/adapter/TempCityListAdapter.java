/*
 * Shows a list of City entries as rows with the city name, its pollution level with an icon, a
 * country and province line, and a delete icon. setEdit shows or hides the delete icon on every
 * row, and taps on it go to the Context given to the constructor, which reads the row's City and
 * position from the icon's tags. The row whose position equals the int stored under
 * "INSTANCESTATE_TAB" gets the pressed background, and all other rows get the normal one.
 */
package com.seldetec.hb.android.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.android.fsp.BasePreference;
import com.common.android.fui.adapter.BasicListAdapter;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.City;
import com.seldetec.hb.android.ui.util.WeatherIconUtils;
import com.seldetec.hb.android.ui.widget.WeatherTypefacedTextView;

import java.util.List;

public class TempCityListAdapter extends BasicListAdapter<TempCityListAdapter.Holder, City> {


	public boolean isEdit;
	
	public boolean getEdit() {
		return isEdit;
	}

	/**
	 * A redraw is needed because the delete icon's visibility is set only while a row is bound.
	 */
	public void setEdit(boolean isEnableEdit) {
		isEdit=isEnableEdit;
	    notifyDataSetChanged();	
	}


	public View.OnClickListener onDelectClick;


	public TempCityListAdapter(Context ctx, List<City> list) {
		super(ctx, list, R.layout.layout_temp_city_item);
		// The Context must implement View.OnClickListener, or this cast throws ClassCastException
		// when the adapter is built.
		onDelectClick = (android.view.View.OnClickListener) ctx;
	}

	@Override
	protected void setViewHolder(Holder holder, int position, City bean) {
		// Read again for each bound row, and 0 when nothing is stored, so by default the first row
		// is highlighted.
		int selPositon = BasePreference.getPrefInt(context,"INSTANCESTATE_TAB", 0);
		holder.tvCityName.setText(bean.getName());
		holder.tvWrState.setText(bean.getAqiLevel());
		holder.tvLocation.setText("中国"+"    | "+bean.getProvince());
		// An empty level and the placeholders "-", "-1" and "null" get no icon. The else branch
		// clears any icon a reused row still carries.
		if (!TextUtils.isEmpty(bean.getAqiLevel())&&!bean.getAqiLevel().equals("-")&& !bean.getAqiLevel().equals("-1") && !bean.getAqiLevel().equals("null")) {
			int wuranStateIcon = WeatherIconUtils.getWuranStateIcon(bean.getAqiLevel());
			holder.tvWrState.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(wuranStateIcon), null, null, null);

		} else {
			holder.tvWrState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}

		holder.ivDelete.setOnClickListener(onDelectClick);
		// One listener serves all rows, so these tags are how it tells which city and position was
		// tapped.
		holder.ivDelete.setTag(R.id.city_data, bean);
		holder.ivDelete.setTag(R.id.city_position, position);
		if(isEdit)
		{
			holder.ivDelete.setVisibility(View.VISIBLE);
		}
		else {
			holder.ivDelete.setVisibility(View.GONE);
		}
		
		if(selPositon==position)
		{
			holder.rllCityBg.setBackgroundResource(R.drawable.actionbar_btn_pressed);
		}
		else {
			holder.rllCityBg.setBackgroundResource(R.drawable.actionbar_btn_normal);
		}

	}

	@Override
	protected Holder createNewHolder(View v) {
		Holder holder = new Holder();

		holder.rllCityBg=(RelativeLayout)v.findViewById(R.id.rll_city_bg);
		holder.tvCityName = (WeatherTypefacedTextView) v.findViewById(R.id.tv_temp_city_name);
		holder.tvWrState = (WeatherTypefacedTextView) v.findViewById(R.id.tv_wr_state);
		holder.tvLocation = (WeatherTypefacedTextView) v.findViewById(R.id.tv_temp_city_location);
		holder.ivDelete = (ImageView) v.findViewById(R.id.iv_delete);
		return holder;
	}

	public static class Holder {
		RelativeLayout rllCityBg;
		WeatherTypefacedTextView tvCityName;
		WeatherTypefacedTextView tvWrState;
		WeatherTypefacedTextView tvLocation;
		ImageView ivDelete;
	}
}
