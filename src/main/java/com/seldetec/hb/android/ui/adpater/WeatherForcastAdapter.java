/*
 * Fills one cell of a one-week forecast strip for each Ybdata entry. Each cell shows the weekday,
 * a weather icon, high/low temperatures, the AQI value and a colour-coded air-quality label.
 * Missing data shows as placeholders. Every cell is forced to a third of the window width, so
 * three cells fill the screen.
 */
package com.seldetec.hb.android.ui.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.Ybdata;
import com.seldetec.hb.android.ui.util.TimeUtils;
import com.seldetec.hb.android.ui.util.Utils;
import com.seldetec.hb.android.ui.util.WeatherIconUtils;

import java.util.List;

/**
 * 一周天气预报
 */

public class WeatherForcastAdapter extends BasicListAdapter<Ybdata>{
	/**
	 * Computed once in the constructor, e.g. a 1080-pixel-wide window gives 360 per cell; later
	 * width changes are not picked up.
	 */
	private int itemWidth = 0;
	
	public WeatherForcastAdapter(Context context, List<Ybdata> list) {
		super(context, list, R.layout.weather_forecast_item2);
		itemWidth = Utils.getWindowWidth(context) / 3;
	}
	
	@Override
	protected void setViewHolder(int position, Ybdata bean, View convertView) {
		TextView tvYBDate = getViewById(R.id.forecast_week_tv);
		ImageView ivYBWeather = getViewById(R.id.forecast_icon);
		TextView tvLevel = getViewById(R.id.forecast_level);
		TextView tvTemp = getViewById(R.id.forecast_high_temp_tv);
		TextView tvAqi = getViewById(R.id.forecast_aqi);
		
		tvAqi.setText(bean.getAqi());
		
		if (TextUtils.isEmpty(bean.getDateTime())) {
			tvYBDate.setText("--");
		} else {
			tvYBDate.setText(TimeUtils.getWeek(bean.getDateTime(), "周"));
		}
		
		// -999 or below marks a missing temperature, and both must be present: 25 and 18 give
		// "25°/18°", while 25 and -999 give "-°/-°".
		if (bean.getHightTmp() > -999 && bean.getLowTmp() > -999) {
			tvTemp.setText(bean.getHightTmp() + "°/" + bean.getLowTmp() + "°");
		} else {
			tvTemp.setText("-°/-°");
		}
		
		// Weather type -1 blanks the temperatures even when both are valid, but the icon lookup
		// below still runs with -1.
		if (bean.getWeatherType() == -1) {
			tvTemp.setText("-°/-°");
		}
		ivYBWeather.setImageResource(WeatherIconUtils.getWeatherIcon(bean.getWeatherType()));
		/**
		 * 按空气质量等级设置文字和背景
		 */
		if (!TextUtils.isEmpty(bean.getAqiLevel())) {
			// Matching is exact string equality in this order. Each known single or range level
			// gets its own background. An unknown non-empty level is shown as-is with background
			// 0, which removes any background left by a recycled cell.
			if (bean.getAqiLevel().equals("优")) {
				tvLevel.setText(bean.getAqiLevel());
				tvLevel.setBackgroundResource(R.drawable.drawable_you);
			} else if (bean.getAqiLevel().equals("良")) {
				tvLevel.setText(bean.getAqiLevel());
				tvLevel.setBackgroundResource(R.drawable.drawable_liang);
			} else if (bean.getAqiLevel().equals("轻度污染")) {
				tvLevel.setText(bean.getAqiLevel());
				tvLevel.setBackgroundResource(R.drawable.drawable_qingdu);
			} else if (bean.getAqiLevel().equals("中度污染")) {
				tvLevel.setText(bean.getAqiLevel());
				tvLevel.setBackgroundResource(R.drawable.drawable_zhongdu);
			} else if (bean.getAqiLevel().equals("重度污染")) {
				tvLevel.setText(bean.getAqiLevel());
				tvLevel.setBackgroundResource(R.drawable.drawable_zhongdu2);
			} else if (bean.getAqiLevel().equals("严重污染")) {
				tvLevel.setText(bean.getAqiLevel());
				tvLevel.setBackgroundResource(R.drawable.drawable_yanzhong);
			} else if (bean.getAqiLevel().equals("良-轻度")) {
				// The leading spaces are part of the displayed text for this one range only.
				tvLevel.setText("    良-轻度");
				tvLevel.setBackgroundResource(R.drawable.liangqing);
			} else if (bean.getAqiLevel().equals("轻度-中度")) {
				tvLevel.setText("轻度-中度");
				tvLevel.setBackgroundResource(R.drawable.qingzhong);
			} else if (bean.getAqiLevel().equals("优-良")) {
				tvLevel.setText(bean.getAqiLevel());
				tvLevel.setBackgroundResource(R.drawable.youliang);
			} else if (bean.getAqiLevel().equals("中度-重度")) {
				tvLevel.setText("中度-重度");
				tvLevel.setBackgroundResource(R.drawable.zhongzhong);
			} else if (bean.getAqiLevel().equals("重度-严重")) {
				tvLevel.setText("重度-严重");
				tvLevel.setBackgroundResource(R.drawable.zhongyan);
			} else {
				tvLevel.setText(bean.getAqiLevel());
				tvLevel.setBackgroundResource(0);
			}
		} else {
			tvLevel.setText("--");
			tvLevel.setBackgroundResource(0);
		}
		
		// The width is reapplied on every bind, so reused cells always keep the one-third width.
		ViewGroup.LayoutParams lp = convertView.getLayoutParams();
		lp.width = itemWidth;
		convertView.setLayoutParams(lp);
	}
}
