/*
 * Binds each City into a row of the city list, showing its name, province and air-quality level
 * with a matching icon. A row is highlighted when its position equals the tab index saved in
 * preferences. A delete button appears on every row only while edit mode is on. Clicks on it go to
 * the hosting Context, which must implement View.OnClickListener and reads the city and its
 * position from the button's tags.
 */
package com.seldetec.hb.android.ui.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.City;
import com.seldetec.hb.android.ui.basic.BasePreference;
import com.seldetec.hb.android.ui.util.WeatherIconUtils;
import com.seldetec.hb.android.ui.widget.WeatherTypefacedTextView;

import java.util.List;

/**
 * 城市数据列表
 */
public class TempCityListAdapter extends BasicListAdapter<City> {
	/**
	 * Set by casting the constructor's Context, so building the adapter from a Context that is not
	 * an OnClickListener throws ClassCastException.
	 */
	public View.OnClickListener onDelectClick;
	
	public boolean isEdit;
	
	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
		// Every visible row is rebound, so each delete button is shown or hidden at once.
		this.notifyDataSetChanged();
	}
	
	public boolean getEdit() {
		return isEdit;
	}
	
	public TempCityListAdapter(Context context, List<City> list) {
		super(context, list, R.layout.layout_temp_city_item);
		onDelectClick = (View.OnClickListener) context;
	}
	
	public static class Holder {
		public WeatherTypefacedTextView tvCityName;
		public WeatherTypefacedTextView tvWrState;
	}
	
	@Override
	protected void setViewHolder(int position, City bean, View convertView) {
		// Defaults to 0, so the first row is highlighted when no tab has been saved yet.
		int selPositon = BasePreference.getPrefInt(context, "INSTANCESTATE_TAB", 0);
		
		RelativeLayout rllCityBg = getViewById(R.id.rll_city_bg);
		
		WeatherTypefacedTextView tvCityName = getViewById(R.id.tv_temp_city_name);
		tvCityName.setText(bean.getName());
		
		WeatherTypefacedTextView tvWrState = getViewById(R.id.tv_wr_state);
		tvWrState.setText(bean.getAqiLevel());
		
		// 所在地
		WeatherTypefacedTextView tvLocation = getViewById(R.id.tv_temp_city_location);
		tvLocation.setText("中国"+"    | " + bean.getProvince());
		
		if (!TextUtils.isEmpty(bean.getAqiLevel())) {
			tvWrState.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(WeatherIconUtils.getWuranStateIcon(bean.getAqiLevel())), null, null, null);
		} else {
			// Clearing the drawable matters because rows are reused, and a recycled row would
			// otherwise keep the previous city's icon.
			tvWrState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		
		ImageView ivDelete = getViewById(R.id.iv_delete);
		ivDelete.setOnClickListener(onDelectClick);
		// Two separate tag keys let the click listener get both the City and its list index from
		// the one clicked view.
		ivDelete.setTag(R.id.city_data, bean);
		ivDelete.setTag(R.id.city_position, position);
		if (isEdit) {
			ivDelete.setVisibility(View.VISIBLE);
		} else {
			ivDelete.setVisibility(View.GONE);
		}
		
		if (selPositon == position) {
			rllCityBg.setBackgroundResource(R.drawable.actionbar_btn_pressed);
		} else {
			rllCityBg.setBackgroundResource(R.drawable.actionbar_btn_normal);
		}
	}

}
