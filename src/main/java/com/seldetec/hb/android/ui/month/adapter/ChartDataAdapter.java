/*
 * Feeds a list view with two rows, each a line chart drawn from the same month data. The first row
 * plots each city's getDbl value and the second each city's getYldays value, both with city names
 * along the x axis. setData stores the data and rebuilds the row-type list, which getCount,
 * getItem and getItemViewType all read. getView inflates a layout per row type, caches a holder on
 * the view under a per-type tag key, then binds the chart for that type. Each bind clears its
 * chart first and returns early when there is no data, leaving an empty chart.
 */
package com.seldetec.hb.android.ui.month.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.BarCharData;
import com.seldetec.hb.android.entity.MouthChartData;
import com.seldetec.hb.android.formate.MyLineDataValueFormatter;
import com.seldetec.hb.android.formate.MyLineDataValueFormatter2;
import com.seldetec.hb.android.formate.MyYAxisValueFormatter;
import com.seldetec.hb.android.formate.MyYAxisValueFormatter2;
import com.seldetec.hb.android.manager.ThemeManager;

import java.util.ArrayList;

public class ChartDataAdapter extends BaseAdapter {
	private Context ctx;
	private LayoutInflater mLayoutInflater;

	/**
	 * Row-type codes, stored in mTypes in display order and added to the tag key in getView, so
	 * the two types never share a cached holder.
	 */
	private static final int DATA_1 = 0;
	private static final int DATA_2 = 1;

	/**
	 * Null until setData is called; each chart bind checks it, and its list, for null or empty
	 * before reading it.
	 */
	private MouthChartData mChartData;
	/**
	 * Empty before setData, so the list shows no rows until then; afterwards it holds DATA_1 then
	 * DATA_2.
	 */
	private ArrayList<Integer> mTypes;

	public ChartDataAdapter(Context ctx) {
		this.ctx = ctx;
		this.mLayoutInflater = LayoutInflater.from(ctx);
		this.mTypes = new ArrayList<Integer>();

	}

	public void setData(MouthChartData mMouth) {
		this.mChartData = mMouth;
		// Clearing first keeps repeated setData calls from growing the list past two rows.
		mTypes.clear();
		mTypes.add(DATA_1);
		mTypes.add(DATA_2);
		// Makes the list request its views again, so both charts rebind against the new data.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return mTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int item = getItemViewType(position);
		ViewHolder viewHolder = null;
		// view holder tag key per view type, offset from a fixed resource id
		if (convertView == null || convertView.getTag(2130837704 + item) == null) {
			// A recycled view is reused only if it carries a holder under this row's own key; a
			// view inflated for the other type has no such tag, so a fresh layout is inflated
			// rather than binding into the wrong one.
			switch (item) {
				case DATA_1:
					convertView = mLayoutInflater.inflate(R.layout.layout_linechart_item, parent, false);
					break;
				case DATA_2:
					convertView = mLayoutInflater.inflate(R.layout.layout_linechart_item2, parent, false);
					break;
			}
			// builderHolder looks up both chart1 and chart2 whatever the layout; the DATA_1 bind
			// touches only mChart and the DATA_2 bind only mChart2.
			viewHolder = builderHolder(convertView);

			convertView.setTag(2130837704 + item, viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag(2130837704 + item);
		}
		// Binding runs on every call, recycled or not, so each getView call rebuilds and
		// re-animates the chart.
		bindViewData(viewHolder, item);

		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// Within range, position 0 maps to DATA_1 and position 1 to DATA_2; positions past the
		// list fall back to BaseAdapter's default type.
		return position < mTypes.size() ? mTypes.get(position) : super.getItemViewType(position);
	}

	/**
	 * Looks up both charts by id; an id that is absent from the inflated layout leaves that field
	 * null.
	 */
	public ViewHolder builderHolder(View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.mChart = (LineChart) convertView.findViewById(R.id.chart1);
		holder.mChart2 = (LineChart) convertView.findViewById(R.id.chart2);
		return holder;
	}

	/**
	 * The type is DATA_1 or DATA_2; any other value binds nothing.
	 */
	public void bindViewData(ViewHolder holder, int type) {
		switch (type) {
			case DATA_1:
				updateLineCharData(holder);
				break;
			case DATA_2:
				updateLineCharData2(holder);
				break;
		}
	}

	/**
	 * Draws the DATA_1 chart: one point per city with its y value from getDbl, labelled by city
	 * name, on a left axis fixed from 0 to 110, with touch, zoom and legend turned off.
	 */
	private void updateLineCharData(ViewHolder holder) {
		// Clearing and invalidating before the empty check means a recycled row shows a blank
		// chart instead of stale lines when there is no data.
		holder.mChart.clear();
		holder.mChart.invalidate();

		if (null == mChartData || null == mChartData.getData() || mChartData.getData().size() == 0)
			return;
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<Entry> vals1 = new ArrayList<Entry>();
		// Example: cities A and B with values 80 and 95 give xVals [A, B] and entries (80, index
		// 0) and (95, index 1), so each point lines up with its label by index.
		for (int i = 0; i < mChartData.getData().size(); i++) {
			xVals.add(mChartData.getData().get(i).getCityName());
			vals1.add(new Entry(mChartData.getData().get(i).getDbl(), i));
		}

		YAxis y = holder.mChart.getAxisLeft();
		// The range is fixed rather than taken from the data, so every data set is drawn on the
		// same 0 to 110 scale.
		y.setAxisMaxValue(110f);
		y.setAxisMinValue(0f);
		y.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
		y.setLabelCount(10, false);
		y.setGridColor(0xffffffff);
		y.setDrawGridLines(false);
		y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		y.setDrawTopYLabelEntry(false);
		y.setTextColor(0xffffffff);
		y.setStartAtZero(false);
		y.setAxisLineColor(0xffffffff);
		y.setValueFormatter(new MyYAxisValueFormatter());

		y.setXOffset(6f);

		// create a dataset and give it a type
		LineDataSet set1 = new LineDataSet(vals1, "DataSet 1");
		// Draws a smoothed cubic curve at intensity 0.2, with circles marking each data point.
		set1.setDrawCubic(true);
		set1.setCubicIntensity(0.2f);
		set1.setLineWidth(2f);
		set1.setCircleSize(5f);
		set1.setHighLightColor(Color.rgb(244, 117, 117));

		set1.setColor(Color.parseColor("#49c8f5"));
		set1.setFillColor(ColorTemplate.getHoloBlue());

		set1.setDrawHorizontalHighlightIndicator(true);
		set1.setDrawValues(true);
		set1.setDrawCircles(true);
		set1.setDrawFilled(false);

		// Labels and entries are matched by index, so xVals and vals1 must be the same length; the
		// loop above adds to both together.
		LineData data = new LineData(xVals, set1);
		data.setValueTypeface(ThemeManager.getInstance(ctx).getTypeFace());
		data.setValueTextColor(0xffffffff);
		data.setValueFormatter(new MyLineDataValueFormatter2());
		data.setValueTextSize(10f);

		XAxis x = holder.mChart.getXAxis();
		x.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
		x.setEnabled(true);
		x.setPosition(XAxis.XAxisPosition.BOTTOM);
		x.setDrawGridLines(false);
		x.setGridColor(0xffffffff);
		x.setSpaceBetweenLabels(0);
		x.setTextColor(0xffffffff);
		x.setAxisLineColor(0xffffffff);
		x.setTextSize(10.5f);

		// The right axis stays enabled but draws no labels or grid lines.
		YAxis rightAxis = holder.mChart.getAxisRight();
		rightAxis.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
		rightAxis.setTextColor(Color.RED);
		rightAxis.setStartAtZero(false);
		rightAxis.setDrawGridLines(false);
		rightAxis.setDrawLabels(false);

		holder.mChart.setData(data);
		holder.mChart.setDescription("");
		holder.mChart.setHighlightEnabled(false);
		holder.mChart.setTouchEnabled(false);
		holder.mChart.setDragEnabled(false);
		holder.mChart.setScaleEnabled(false);
		holder.mChart.setPinchZoom(false);
		holder.mChart.setDrawGridBackground(false);
		holder.mChart.getAxisLeft().setEnabled(true);
		holder.mChart.getAxisRight().setEnabled(true);
		holder.mChart.getLegend().setEnabled(false);

		// The extra top offset adds space above the plot area for the value labels, and the final
		// invalidate redraws the chart with the new data and settings.
		holder.mChart.animateXY(1000, 1000);
		holder.mChart.setExtraTopOffset(21f);
		holder.mChart.invalidate();

	}

	/**
	 * Follows the same steps as updateLineCharData but on mChart2, plotting getYldays on a 0 to 33
	 * left axis with its own formatters and line colour; shared styling has to be changed in both
	 * methods.
	 */
	private void updateLineCharData2(ViewHolder holder) {
		holder.mChart2.clear();
		holder.mChart2.invalidate();

		if (null == mChartData || null == mChartData.getData() || mChartData.getData().size() == 0)
			return;
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<Entry> vals1 = new ArrayList<Entry>();
		for (int i = 0; i < mChartData.getData().size(); i++) {
			xVals.add(mChartData.getData().get(i).getCityName());
			// Example: a city whose getYldays is 28 becomes the point (28, index i) under that
			// city's label.
			vals1.add(new Entry(mChartData.getData().get(i).getYldays(), i));
		}

		YAxis y = holder.mChart2.getAxisLeft();
		y.setAxisMaxValue(33f);
		y.setAxisMinValue(0f);
		y.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
		y.setLabelCount(10, false);
		y.setGridColor(0xffffffff);
		y.setDrawGridLines(false);
		y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		y.setDrawTopYLabelEntry(false);
		y.setTextColor(0xffffffff);
		y.setStartAtZero(false);
		y.setAxisLineColor(0xffffffff);
		// Uses a separate pair of value formatters from the DATA_1 chart, matching this chart's
		// different value range.
		y.setValueFormatter(new MyYAxisValueFormatter2());

		y.setXOffset(6f);

		// create a dataset and give it a type
		LineDataSet set1 = new LineDataSet(vals1, "DataSet 1");
		set1.setDrawCubic(true);
		set1.setCubicIntensity(0.2f);
		set1.setLineWidth(2f);
		set1.setCircleSize(5f);
		set1.setHighLightColor(Color.rgb(244, 117, 117));

		set1.setColor(Color.parseColor("#2ac2c7"));
		set1.setFillColor(ColorTemplate.getHoloBlue());

		set1.setDrawHorizontalHighlightIndicator(true);
		set1.setDrawValues(true);
		set1.setDrawCircles(true);
		set1.setDrawFilled(false);

		LineData data = new LineData(xVals, set1);
		data.setValueTypeface(ThemeManager.getInstance(ctx).getTypeFace());
		data.setValueTextColor(0xffffffff);
		data.setValueFormatter(new MyLineDataValueFormatter());
		set1.setValueTextSize(10f);

		XAxis x = holder.mChart2.getXAxis();
		x.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
		x.setEnabled(true);
		x.setPosition(XAxis.XAxisPosition.BOTTOM);
		x.setDrawGridLines(false);
		x.setGridColor(0xffffffff);
		x.setSpaceBetweenLabels(0);
		x.setTextColor(0xffffffff);
		x.setAxisLineColor(0xffffffff);
		x.setTextSize(10.5f);

		YAxis rightAxis = holder.mChart2.getAxisRight();
		rightAxis.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
		rightAxis.setTextColor(Color.RED);
		rightAxis.setStartAtZero(false);
		rightAxis.setDrawGridLines(false);
		rightAxis.setDrawLabels(false);

		holder.mChart2.setData(data);
		holder.mChart2.setDescription("");
		holder.mChart2.setHighlightEnabled(false);
		holder.mChart2.setTouchEnabled(false);
		holder.mChart2.setDragEnabled(false);
		holder.mChart2.setScaleEnabled(false);
		holder.mChart2.setPinchZoom(false);
		holder.mChart2.setDrawGridBackground(false);
		holder.mChart2.getAxisLeft().setEnabled(true);
		holder.mChart2.getAxisRight().setEnabled(true);
		holder.mChart2.getLegend().setEnabled(false);

		holder.mChart2.animateXY(1000, 1000);
		holder.mChart2.setExtraTopOffset(21f);
		holder.mChart2.invalidate();

	}

	private void updateBarCharData(ViewHolder holder) {

		holder.mBarChart.clear();
		holder.mBarChart.invalidate();

		if (null == mChartData || null == mChartData.getData() || mChartData.getData().size() == 0) {

			return;
		}

		ArrayList<BarEntry> entries = new ArrayList<>();
		ArrayList<String> titles = new ArrayList<>();
		for (int i = 0; i < mChartData.getData().size(); i++) {
			titles.add(mChartData.getData().get(i).getCityName());
			entries.add(new BarEntry((mChartData.getData().get(i).getYldays()), i));

		}

		BarDataSet d = new BarDataSet(entries, "");
		d.setBarSpacePercent(20f);
		d.setColors(ColorTemplate.VORDIPLOM_COLORS);
		d.setBarShadowColor(Color.rgb(203, 203, 203));
		d.setHighLightColor(Color.rgb(244, 117, 117));

		ArrayList<BarDataSet> sets = new ArrayList<>();
		sets.add(d);

		BarData cd = new BarData(titles, sets);
		cd.setValueTypeface(ThemeManager.getInstance(ctx).getTypeFace());
		cd.setValueTextColor(0xffffffff);
		cd.setValueFormatter(new MyLineDataValueFormatter());
		cd.setValueTextSize(10f);

		XAxis xAxis = holder.mBarChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
		xAxis.setDrawGridLines(false);
		xAxis.setGridColor(0);
		xAxis.setTextColor(0xffffffff);
		xAxis.setSpaceBetweenLabels(0);
		xAxis.setAxisLineColor(0xffffffff);

		YAxis leftAxis = holder.mBarChart.getAxisLeft();
		leftAxis.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
		leftAxis.setLabelCount(10, false);
		leftAxis.setSpaceTop(0f);
		leftAxis.setTextColor(0xffffffff);
		leftAxis.setAxisMaxValue(31);
		leftAxis.setDrawGridLines(false);
		leftAxis.setGridColor(0xffffffff);

		YAxis rightAxis = holder.mBarChart.getAxisRight();
		rightAxis.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
		rightAxis.setLabelCount(10, false);
		rightAxis.setSpaceTop(0f);
		rightAxis.setDrawGridLines(false);
		rightAxis.setDrawLabels(false);

		holder.mBarChart.getLegend().setEnabled(false);
		holder.mBarChart.setDescription("");
		holder.mBarChart.setHighlightEnabled(true);
		holder.mBarChart.setTouchEnabled(false);
		holder.mBarChart.setDragEnabled(false);
		holder.mBarChart.setScaleEnabled(false);
		holder.mBarChart.setPinchZoom(false);
		holder.mBarChart.setDrawGridBackground(false);
		holder.mBarChart.getAxisLeft().setEnabled(true);
		holder.mBarChart.getAxisRight().setEnabled(true);

		holder.mBarChart.setData(cd);
		holder.mBarChart.invalidate();
		holder.mBarChart.animateY(700, Easing.EasingOption.EaseInCubic);
	}

	/**
	 * Holds the chart references for one row view; it is stored as a view tag so recycled rows
	 * skip the findViewById lookups.
	 */
	class ViewHolder {
		BarChart mBarChart;
		LineChart mChart;
		LineChart mChart2;

	}
}
