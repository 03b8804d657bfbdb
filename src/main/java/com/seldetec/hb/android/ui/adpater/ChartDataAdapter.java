/*
 * Fills a list with two rows, each holding one line chart, and both are built from the month data
 * of one ChartData: the first row plots getDBL per city on a fixed 0 to 100 axis, the second plots
 * getYLDAYS on a fixed 0 to 30 axis. Until setData is called the list has no rows. getView
 * inflates a layout chosen by the row's type and caches a ViewHolder on the view under a key
 * derived from that type. It then calls bindViewData, which sends the row to the update method for
 * its type. Those methods clear the chart and rebuild it from the current data.
 */
package com.seldetec.hb.android.ui.adpater;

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
import com.seldetec.hb.android.entity.ChartData;
import com.seldetec.hb.android.formate.MyLineDataValueFormatter;
import com.seldetec.hb.android.formate.MyYAxisValueFormatter;
import com.seldetec.hb.android.formate.MyYAxisValueFormatter2;
import com.seldetec.hb.android.manager.ThemeManager;

import java.util.ArrayList;

public class ChartDataAdapter extends BaseAdapter
{
	private Context ctx;
	private LayoutInflater mLayoutInflater;
	/**
	 * View type of each row, indexed by list position; its size is the row count returned by
	 * getCount.
	 */
	private ArrayList<Integer> mTypes;
	/**
	 * Shared by every update method; null until setData is called, in which case the charts are
	 * only cleared.
	 */
	private ChartData mChartData;
	/**
	 * Row types; they double as the item values stored in mTypes and as the offset added to the
	 * tag key in getView.
	 */
	private static final int DATA_1 = 0;
	private static final int DATA_2 = 1;

	public ChartDataAdapter(Context ctx)
	{
		this.ctx = ctx;
		this.mLayoutInflater = LayoutInflater.from(ctx);
		this.mTypes = new ArrayList<Integer>();
	}

	public void setData(ChartData data)
	{
		this.mChartData = data;
		// Clearing first keeps the row count at two however often setData is called, instead of
		// adding two rows per call.
		mTypes.clear();
		mTypes.add(DATA_1);
		mTypes.add(DATA_2);
		// Makes the list call getView again, so both charts are rebuilt from the new data.
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return mTypes.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mTypes.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	// 区分View的样式类型
	@Override
	public int getItemViewType(int position)
	{

		// A position past the end of mTypes gets the base class value instead of throwing from the
		// list lookup.
		return position < mTypes.size() ? mTypes.get(position) : super.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final int item = getItemViewType(position);
		ViewHolder viewHolder;
		// the holder is cached on the view under a tag key offset by the view type
		if (convertView == null || convertView.getTag(2130837682 + item) == null)
		{
			// A recycled view of the other type has a holder only under its own key, so it is
			// inflated again. For example, a view bound as type 0 and offered for position 1 has
			// nothing stored at key + 1, so it takes this branch.
			switch (item)
			{
				case DATA_1:
					convertView = mLayoutInflater.inflate(R.layout.layout_linechart_item, parent, false);
					break;
				case DATA_2:
					convertView = mLayoutInflater.inflate(R.layout.layout_linechart_item2, parent, false);
					break;
			}
			viewHolder = builderHolder(convertView);
			convertView.setTag(2130837682 + item, viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag(2130837682 + item);
		}

		bindViewData(viewHolder, item);
		return convertView;
	}

	/**
	 * A lookup finds nothing for an id that the inflated layout lacks and leaves that field null.
	 * Each update method reads only the chart field that belongs to its own type.
	 */
	public ViewHolder builderHolder(View convertView)
	{
		ViewHolder holder = new ViewHolder();
		holder.mChart = (LineChart) convertView.findViewById(R.id.chart1);
		holder.mChart2 = (LineChart) convertView.findViewById(R.id.chart2);
		return holder;
	}

	public void bindViewData(ViewHolder holder, int type)
	{
		switch (type)
		{
			case DATA_1:
				updateLineCharData(holder);
				break;
			case DATA_2:
				updateLineCharData2(holder);
				break;
		}

	}

	/**
	 * Per-row cache of the charts found in a row's layout, so rebinding skips the view lookups.
	 */
	class ViewHolder
	{
		LineChart mChart;
		LineChart mChart2;
		BarChart mBarChart;
	}

	private void updateLineCharData(ViewHolder holder)
	{
		// Clearing and redrawing before the data check means a recycled chart shows nothing when
		// the data is null or empty, instead of showing stale points.
		holder.mChart.clear();
		holder.mChart.invalidate();
		if (mChartData != null && mChartData.getMonthData() != null && mChartData.getMonthData().size() != 0)
		{

			ArrayList<String> xVals = new ArrayList<String>();
			ArrayList<Entry> vals1 = new ArrayList<Entry>();
			// Each city becomes one x label and one point at the same index. For example, three
			// cities give x indexes 0, 1 and 2, each at that city's getDBL value.
			for (int i = 0; i < mChartData.getMonthData().size(); i++)
			{
				xVals.add(mChartData.getMonthData().get(i).getCITYNAME());
				Entry e = new Entry((float) mChartData.getMonthData().get(i).getDBL(), i);
				vals1.add(e);
			}

			YAxis y = holder.mChart.getAxisLeft();
			// The range is fixed at 0 to 100 whatever the data holds, so the scale is the same on
			// every rebind.
			y.setAxisMaxValue(100);
			y.setAxisMinValue(0);
			y.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
			y.setLabelCount(10, false);
			y.setGridColor(Color.WHITE);
			y.setDrawGridLines(true);
			y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
			y.setDrawTopYLabelEntry(true);
			y.setTextColor(Color.WHITE);
			y.setStartAtZero(false);
			y.setAxisLineColor(Color.WHITE);
			y.setValueFormatter(new MyYAxisValueFormatter());

			LineDataSet set1 = new LineDataSet(vals1, "DataSet 1");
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

			LineData data = new LineData(xVals, set1);
			data.setValueTypeface(ThemeManager.getInstance(ctx).getTypeFace());
			data.setValueTextColor(Color.WHITE);

			XAxis x = holder.mChart.getXAxis();
			x.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
			x.setEnabled(true);
			x.setPosition(XAxis.XAxisPosition.BOTTOM);
			x.setDrawGridLines(true);
			x.setGridColor(Color.WHITE);
			x.setSpaceBetweenLabels(0);
			x.setTextColor(Color.WHITE);
			x.setAxisLineColor(Color.WHITE);

			// The right axis stays enabled but draws no labels or grid, so it contributes only its
			// axis line.
			YAxis rightAxis = holder.mChart.getAxisRight();
			rightAxis.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
			rightAxis.setTextColor(Color.RED);
			rightAxis.setStartAtZero(false);
			rightAxis.setDrawGridLines(false);
			rightAxis.setDrawLabels(false);

			// set data
			holder.mChart.setData(data);

			holder.mChart.setDescription("");
			holder.mChart.setHighlightEnabled(true);
			holder.mChart.setTouchEnabled(true);
			holder.mChart.setDragEnabled(true);
			holder.mChart.setScaleEnabled(false);
			holder.mChart.setPinchZoom(false);
			holder.mChart.setDrawGridBackground(false);

			holder.mChart.getAxisLeft().setEnabled(true);
			holder.mChart.getAxisRight().setEnabled(true);
			holder.mChart.getLegend().setEnabled(false);
			holder.mChart.animateXY(1000, 1000);
			holder.mChart.invalidate();

		}

	}

	private void updateLineCharData2(ViewHolder holder)
	{
		// As in the first chart, clearing up front blanks a recycled chart when there is nothing
		// to plot.
		holder.mChart2.clear();
		holder.mChart2.invalidate();
		if (mChartData != null && mChartData.getMonthData() != null && mChartData.getMonthData().size() != 0)
		{

			ArrayList<String> xVals = new ArrayList<String>();
			ArrayList<Entry> vals1 = new ArrayList<Entry>();
			for (int i = 0; i < mChartData.getMonthData().size(); i++)
			{
				xVals.add(mChartData.getMonthData().get(i).getCITYNAME());
				// Same label and index scheme as the first chart, but each point's y value is the
				// city's getYLDAYS.
				Entry e = new Entry(mChartData.getMonthData().get(i).getYLDAYS(), i);
				vals1.add(e);
			}

			YAxis y = holder.mChart2.getAxisLeft();
			// Fixed 0 to 30 range for this row's values, formatted with the second y-axis
			// formatter.
			y.setAxisMaxValue(30);
			y.setAxisMinValue(0);
			y.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
			y.setLabelCount(10, false);
			y.setGridColor(Color.WHITE);
			y.setDrawGridLines(true);
			y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
			y.setDrawTopYLabelEntry(true);
			y.setTextColor(Color.WHITE);
			y.setStartAtZero(false);
			y.setAxisLineColor(Color.WHITE);
			y.setValueFormatter(new MyYAxisValueFormatter2());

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
			data.setValueTextColor(Color.WHITE);
			// Unlike the first chart, the point labels here pass through a custom value formatter.
			data.setValueFormatter(new MyLineDataValueFormatter());

			XAxis x = holder.mChart2.getXAxis();
			x.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
			x.setEnabled(true);
			x.setPosition(XAxis.XAxisPosition.BOTTOM);
			x.setDrawGridLines(true);
			x.setGridColor(Color.WHITE);
			x.setSpaceBetweenLabels(0);
			x.setTextColor(Color.WHITE);
			x.setAxisLineColor(Color.WHITE);

			YAxis rightAxis = holder.mChart2.getAxisRight();
			rightAxis.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
			rightAxis.setTextColor(Color.RED);
			rightAxis.setStartAtZero(false);
			rightAxis.setDrawGridLines(false);
			rightAxis.setDrawLabels(false);

			// set data
			holder.mChart2.setData(data);

			holder.mChart2.setDescription("");
			holder.mChart2.setHighlightEnabled(true);
			holder.mChart2.setTouchEnabled(true);
			holder.mChart2.setDragEnabled(true);
			holder.mChart2.setScaleEnabled(false);
			holder.mChart2.setPinchZoom(false);
			holder.mChart2.setDrawGridBackground(false);

			holder.mChart2.getAxisLeft().setEnabled(true);
			holder.mChart2.getAxisRight().setEnabled(true);
			holder.mChart2.getLegend().setEnabled(false);
			holder.mChart2.animateXY(1000, 1000);
			holder.mChart2.invalidate();

		}

	}

	/**
	 * Builds a bar chart of getYLDAYS per city, using the same index scheme and the same
	 * clear-first behaviour as the line charts.
	 */
	private void updateBarCharData(ViewHolder holder)
	{
		holder.mBarChart.clear();
		holder.mBarChart.invalidate();
		if (mChartData != null && mChartData.getMonthData() != null && mChartData.getMonthData().size() != 0)
		{

			ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
			ArrayList<String> titles = new ArrayList<String>();
			for (int i = 0; i < mChartData.getMonthData().size(); i++)
			{
				titles.add(mChartData.getMonthData().get(i).getCITYNAME());
				entries.add(new BarEntry((float) mChartData.getMonthData().get(i).getYLDAYS(), i));
			}

			BarDataSet d = new BarDataSet(entries, "");
			d.setBarSpacePercent(20f);
			d.setColors(ColorTemplate.VORDIPLOM_COLORS);
			d.setBarShadowColor(Color.rgb(203, 203, 203));
			d.setHighLightColor(Color.rgb(244, 117, 117));

			ArrayList<BarDataSet> sets = new ArrayList<BarDataSet>();
			sets.add(d);

			BarData cd = new BarData(titles, sets);
			cd.setValueTypeface(ThemeManager.getInstance(ctx).getTypeFace());
			cd.setValueTextColor(Color.WHITE);
			cd.setValueFormatter(new MyLineDataValueFormatter());

			XAxis xAxis = holder.mBarChart.getXAxis();
			xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
			xAxis.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
			xAxis.setDrawGridLines(false);
			xAxis.setGridColor(Color.TRANSPARENT);
			xAxis.setTextColor(Color.WHITE);
			xAxis.setSpaceBetweenLabels(0);
			xAxis.setAxisLineColor(Color.WHITE);

			YAxis leftAxis = holder.mBarChart.getAxisLeft();
			leftAxis.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
			leftAxis.setLabelCount(10, false);
			leftAxis.setSpaceTop(0f);
			leftAxis.setTextColor(Color.WHITE);
			// Caps the left axis at 31, and setSpaceTop(0) adds no headroom above the highest bar.
			leftAxis.setAxisMaxValue(31f);
			leftAxis.setDrawGridLines(true);
			leftAxis.setGridColor(Color.WHITE);

			YAxis rightAxis = holder.mBarChart.getAxisRight();
			rightAxis.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
			rightAxis.setLabelCount(10, false);
			rightAxis.setSpaceTop(0f);
			rightAxis.setDrawGridLines(false);
			rightAxis.setDrawLabels(false);

			holder.mBarChart.getLegend().setEnabled(false);
			holder.mBarChart.setDescription("");
			holder.mBarChart.setScaleEnabled(false);
			holder.mBarChart.setDrawGridBackground(false);
			holder.mBarChart.getAxisLeft().setEnabled(true);
			holder.mBarChart.getAxisRight().setEnabled(true);

			// The data is set before invalidate, and animateY then grows the bars over 700 ms with
			// an ease-in cubic curve.
			holder.mBarChart.setData(cd);
			holder.mBarChart.invalidate();
			holder.mBarChart.animateY(700, Easing.EasingOption.EaseInCubic);
		}

	}
}
