/*
 * Shows the same one-week forecast as the ListView-based forecast adapter, but as a RecyclerView
 * adapter. onCreateViewHolder inflates each cell from the shared item layout into a ForcastHolder.
 * onBindViewHolder fills that holder's date, icon, temperature, AQI and air-quality label views
 * from the Ybdata at the position. Each cell's width is set to a third of the window width, so
 * three cells show at a time.
 */
package com.seldetec.hb.android.ui.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.Ybdata;
import com.seldetec.hb.android.ui.util.TimeUtils;
import com.seldetec.hb.android.ui.util.Utils;
import com.seldetec.hb.android.ui.util.WeatherIconUtils;

import java.util.List;

/**
 * 一周天气预报(Recycler)
 */

public class WeatherForcastAdapter2 extends RecyclerView.Adapter<ForcastHolder> {
	/**
	 * Fixed at construction, e.g. a 720-pixel-wide window gives 240 per cell.
	 */
	private int itemWidth = 0;
	
	/**
	 * The caller's list is kept by reference, so its current size drives getItemCount. The adapter
	 * still has to be notified after the list changes.
	 */
	private List<Ybdata> data;
	private Context ctx;
	
	public WeatherForcastAdapter2(Context context, List<Ybdata> list) {
		itemWidth = Utils.getWindowWidth(context) / 3;
		ctx = context;
		data = list;
	}
	
	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public void onBindViewHolder(ForcastHolder forcastHolder, int position) {
		Ybdata bean = data.get(position);
		forcastHolder.tvAqi.setText(bean.getAqi());
		
		if (TextUtils.isEmpty(bean.getDateTime())) {
			forcastHolder.tvYBDate.setText("--");
		} else {
			forcastHolder.tvYBDate.setText(TimeUtils.getWeek(bean.getDateTime(), "周"));
		}
		
		// -999 or below means missing, and both values must be above it: 30 and 21 give "30°/21°",
		// while any missing value gives "-°/-°".
		if (bean.getHightTmp() > -999 && bean.getLowTmp() > -999) {
			forcastHolder.tvTemp.setText(bean.getHightTmp() + "°/" + bean.getLowTmp() + "°");
		} else {
			forcastHolder.tvTemp.setText("-°/-°");
		}
		
		// A weather type of -1 overrides valid temperatures with the placeholder. The icon is
		// still resolved from -1 below.
		if (bean.getWeatherType() == -1) {
			forcastHolder.tvTemp.setText("-°/-°");
		}
		forcastHolder.ivYBWeather.setImageResource(WeatherIconUtils.getWeatherIcon(bean.getWeatherType()));
		
		/**
		 * 按空气质量等级设置文字和背景
		 */
		if (!TextUtils.isEmpty(bean.getAqiLevel())) {
			// The chain stops at the first exact match. A level outside the list is shown
			// unchanged with background 0, clearing any colour a reused holder kept.
			if (bean.getAqiLevel().equals("优")) {
				forcastHolder.tvLevel.setText(bean.getAqiLevel());
				forcastHolder.tvLevel.setBackgroundResource(R.drawable.drawable_you);
			} else if (bean.getAqiLevel().equals("良")) {
				forcastHolder.tvLevel.setText(bean.getAqiLevel());
				forcastHolder.tvLevel.setBackgroundResource(R.drawable.drawable_liang);
			} else if (bean.getAqiLevel().equals("轻度污染")) {
				forcastHolder.tvLevel.setText(bean.getAqiLevel());
				forcastHolder.tvLevel.setBackgroundResource(R.drawable.drawable_qingdu);
			} else if (bean.getAqiLevel().equals("中度污染")) {
				forcastHolder.tvLevel.setText(bean.getAqiLevel());
				forcastHolder.tvLevel.setBackgroundResource(R.drawable.drawable_zhongdu);
			} else if (bean.getAqiLevel().equals("重度污染")) {
				forcastHolder.tvLevel.setText(bean.getAqiLevel());
				forcastHolder.tvLevel.setBackgroundResource(R.drawable.drawable_zhongdu2);
			} else if (bean.getAqiLevel().equals("严重污染")) {
				forcastHolder.tvLevel.setText(bean.getAqiLevel());
				forcastHolder.tvLevel.setBackgroundResource(R.drawable.drawable_yanzhong);
			} else if (bean.getAqiLevel().equals("良-轻度")) {
				// Only this range label is displayed with leading spaces.
				forcastHolder.tvLevel.setText("    良-轻度");
				forcastHolder.tvLevel.setBackgroundResource(R.drawable.liangqing);
			} else if (bean.getAqiLevel().equals("轻度-中度")) {
				forcastHolder.tvLevel.setText("轻度-中度");
				forcastHolder.tvLevel.setBackgroundResource(R.drawable.qingzhong);
			} else if (bean.getAqiLevel().equals("优-良")) {
				forcastHolder.tvLevel.setText(bean.getAqiLevel());
				forcastHolder.tvLevel.setBackgroundResource(R.drawable.youliang);
			} else if (bean.getAqiLevel().equals("中度-重度")) {
				forcastHolder.tvLevel.setText("中度-重度");
				forcastHolder.tvLevel.setBackgroundResource(R.drawable.zhongzhong);
			} else if (bean.getAqiLevel().equals("重度-严重")) {
				forcastHolder.tvLevel.setText("重度-严重");
				forcastHolder.tvLevel.setBackgroundResource(R.drawable.zhongyan);
			} else {
				forcastHolder.tvLevel.setText(bean.getAqiLevel());
				forcastHolder.tvLevel.setBackgroundResource(0);
			}
		} else {
			forcastHolder.tvLevel.setText("--");
			forcastHolder.tvLevel.setBackgroundResource(0);
		}
		
		// The width is set on each bind rather than once in onCreateViewHolder, which also resets
		// any width left on a recycled holder.
		ViewGroup.LayoutParams lp = forcastHolder.itemView.getLayoutParams();
		lp.width = itemWidth;
		forcastHolder.itemView.setLayoutParams(lp);
	}

	@Override
	public ForcastHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// Passing the parent with attachToRoot false gives the view the parent's layout params
		// without adding it. The RecyclerView adds the view itself, and onBindViewHolder relies on
		// those params existing.
		return new ForcastHolder(LayoutInflater.from(ctx).inflate(R.layout.weather_forecast_item2, viewGroup, false));
	}

}
