/*
 * Shows one city's air-quality data as a two-row list: a details row with pollutant readings and a
 * level-coloured circle, and a trend row with a line chart whose series is picked by a radio
 * group. mTypes drives the row count, each position's view type and the number of view types.
 * getView inflates the layout for a type once, caches a ViewHolder on the row under a
 * type-specific tag key, and bindViewData sends each row to the bind method for its type.
 * setWeather stores the shared CityAqi and triggers a rebind; every bind and chart method reads
 * that field at call time and copes with it being null. The four chart-filling methods share one
 * pattern: clear the chart, take the last 12 samples, derive an axis maximum and install a styled
 * single-line data set.
 */
package com.seldetec.hb.android.ui.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.android.flog.KLog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.CityAqi;
import com.seldetec.hb.android.formate.MyLineDataValueFormatter;
import com.seldetec.hb.android.manager.ThemeManager;
import com.seldetec.hb.android.ui.util.LunarCalendar;
import com.seldetec.hb.android.ui.util.LunarCalendarConvertUtil;
import com.seldetec.hb.android.ui.util.TimeUtils;
import com.seldetec.hb.android.ui.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class WeatherListAdapter extends BaseAdapter {

    /**
     * Row view-type codes, also returned by getItemViewType. Only WEATHER_DETAILS_TYPE and
     * ZHISHU_TYPE are put into mTypes, so row 0 is the details row and row 1 the trend row.
     */
    private static final int WEATHER_DETAILS_TYPE = 0;
    private static final int ZHISHU_TYPE = 1;
    private static final int INDEX_TYPE = 2;
    private static final int FORECAST_TYPE = 3;
    /**
     * One entry per list row, holding that row's type code in row order. getViewTypeCount returns
     * its size, and ListView accepts only view types from 0 to count-1, so any code added here
     * must stay below the list's new size.
     */
    private List<Integer> mTypes = new ArrayList<Integer>();

    private LayoutInflater mLayoutInflater;
    private Context ctx;
    private LunarCalendar mLunarCalendar;

    /**
     * Fixes the rows as the details row followed by the trend row; no other shown method changes
     * mTypes.
     */
    public WeatherListAdapter(Context context) {
        mTypes.add(WEATHER_DETAILS_TYPE);
        mTypes.add(ZHISHU_TYPE);
        ctx = context;

        mLayoutInflater = LayoutInflater.from(context);
        mLunarCalendar = new LunarCalendar(context);
        // Fills mLunarCalendar once for today's date, so it reflects the day the adapter was
        // built, not the day a row is drawn. Time.month is zero-based (0 for January) and is
        // passed to parseLunarCalendar unchanged.
        Time t = new Time();
        t.set(System.currentTimeMillis());
        LunarCalendarConvertUtil.parseLunarCalendar(t.year, t.month, t.monthDay, mLunarCalendar);
    }

    /**
     * Shared data for every row. It is null until setWeather is called, and while null the details
     * row is left unbound and the chart is only cleared.
     */
    private CityAqi mCityAqi;

    /**
     * Rebinding the trend row re-checks the AQI tab and redraws its chart, so the tab a user
     * picked resets to AQI on every update.
     */
    public void setWeather(CityAqi realTime) {
        this.mCityAqi = realTime;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's type code, not a data object.
        return mTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return mTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With mTypes as built in the constructor, position 0 gives 0 and position 1 gives 1. The
        // BaseAdapter fallback only covers positions past the end of the list.
        return position < mTypes.size() ? mTypes.get(position) : super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int itemType = getItemViewType(position);
        ViewHolder holder;
        // the tag key is offset by the view type so each type keeps its own holder
        if (convertView == null || convertView.getTag(2130837704 + itemType) == null) {
            switch (itemType) {
                case WEATHER_DETAILS_TYPE:
                    convertView = mLayoutInflater.inflate(R.layout.weather_details2, parent, false);
                    break;
                case ZHISHU_TYPE:
                    convertView = mLayoutInflater.inflate(R.layout.weather_trend, parent, false);
                    break;
                case INDEX_TYPE:
                    convertView = mLayoutInflater.inflate(R.layout.weather_index, parent, false);
                    break;
                case FORECAST_TYPE:
                    convertView = mLayoutInflater.inflate(R.layout.weather_forecast, parent, false);
                    break;
                default:
                    break;
            }
            // Only fresh rows, or rows with no holder for this type, reach this branch, so
            // findViewById runs once per inflated row and later binds reuse the cached references.
            holder = buildHolder(convertView);
            convertView.setTag(2130837704 + itemType, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(2130837704 + itemType);

        }
        // Runs for both new and recycled rows, so each bind method must overwrite everything the
        // row shows rather than rely on a blank layout.
        bindViewData(holder, position);
        return convertView;
    }

    /**
     * Looks up the fields for both layouts on whichever layout was inflated. findViewById returns
     * null for an id that is not in that layout, so each bind method must use only the fields from
     * its own row's layout.
     */
    private ViewHolder buildHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.detailsWeatherIV = (TextView) convertView.findViewById(R.id.details_icon);
        holder.weatherPM25 = (TextView) convertView.findViewById(R.id.tv_pm25_value);
        holder.weatherPM10 = (TextView) convertView.findViewById(R.id.tv_pm10_value);
        holder.weatherNO2 = (TextView) convertView.findViewById(R.id.tv_no2_value);
        holder.weatherSO2 = (TextView) convertView.findViewById(R.id.tv_s02_value);
        holder.weatherO3 = (TextView) convertView.findViewById(R.id.tv_value_o3);
        holder.weatherCo = (TextView) convertView.findViewById(R.id.tv_value_co);
        holder.weatherDes = (TextView) convertView.findViewById(R.id.detail_des);
        holder.weatherWuRanwu = (TextView) convertView.findViewById(R.id.details_wuranwu);
        holder.mCircelBg = (RelativeLayout) convertView.findViewById(R.id.rll_circle);

        //趋势
        holder.mChart = (LineChart) convertView.findViewById(R.id.chart1);
        holder.mRadioGroup = (RadioGroup) convertView.findViewById(R.id.weather_radiogroup);

        return holder;
    }

    private void bindViewData(ViewHolder holder, int position) {
        // The type is taken again from the position. The holder was cached under the key for that
        // same type, so the two always agree.
        final int itemType = getItemViewType(position);
        switch (itemType) {
            case WEATHER_DETAILS_TYPE:
                bindDetailsView(holder, position);
                break;
            case ZHISHU_TYPE:
                bindAqiView(holder, position);
                break;
            case INDEX_TYPE:
                bindIndexView(holder, position);
                break;
            case FORECAST_TYPE:
                bindForecastView(holder, position);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the child views of one inflated row, so rebinding skips repeated view lookups.
     */
    private static final class ViewHolder {
        TextView detailsWeatherIV;
        TextView weatherPM25;
        TextView weatherPM10;
        TextView weatherNO2;
        TextView weatherSO2;
        TextView weatherO3;
        TextView weatherCo;
        TextView weatherDes;
        TextView weatherWuRanwu;
        RelativeLayout mCircelBg;

        LineChart mChart;
        RadioGroup mRadioGroup;

        View uaIndexView;
        View carIndexView;
        View sportIndexView;
        View clotheIndexView;
        View insolationIndexView;
        View comfortIndexView;
        View travelIndexView;
        View travelIndexDivider;
        View windIndexView;
        View forecastViewDay1;
        View forecastViewDay2;
        View forecastViewDay3;
        View forecastViewDay4;
        View forecastViewDay5;
        TextView forecastFootView;
    }


    private void bindForecastView(ViewHolder holder, int position) {
    }

    /**
     * Fills the details row from mCityAqi. With no data it returns early, and a recycled row keeps
     * whatever it showed before.
     */
    private void bindDetailsView(ViewHolder holder, int position) {
        if (mCityAqi == null) {
            return;
        }
        // Mass concentrations get a ug/m³ suffix. CO alone is passed through Utils.formateData and
        // shown in mg/m³.
        holder.weatherPM25.setText(mCityAqi.getPm25() + "ug/m³");
        holder.weatherPM10.setText(mCityAqi.getPm10() + "ug/m³");
        holder.weatherNO2.setText(mCityAqi.getNo2() + "ug/m³");
        holder.weatherSO2.setText(mCityAqi.getSo2() + "ug/m³");
        holder.weatherO3.setText(mCityAqi.getO3() + "ug/m³");
        holder.weatherCo.setText(Utils.formateData(mCityAqi.getCo(),1) + "mg/m³");
        holder.detailsWeatherIV.setText(mCityAqi.getAqi());
        holder.weatherWuRanwu.setText("首要污染物：" + mCityAqi.getPollutant());
        // The level label sets the advice text, the circle background and the AQI number colour
        // together. A label that matches none of the six branches changes none of the three, so a
        // recycled row keeps the previous level's styling.
        if (mCityAqi.getAqiLevel().equals("优")) {
            holder.weatherDes.setText(R.string.cuoshi_you);
            holder.mCircelBg.setBackgroundResource(R.drawable.drawable_circle_you);
            holder.detailsWeatherIV.setTextColor(Color.parseColor("#ff58c423"));
        } else if (mCityAqi.getAqiLevel().equals("良")) {
            holder.weatherDes.setText(R.string.cuoshi_liang);
            holder.mCircelBg.setBackgroundResource(R.drawable.drawable_circle_liang);
            holder.detailsWeatherIV.setTextColor(Color.parseColor("#fff8f559"));
        } else if (mCityAqi.getAqiLevel().equals("轻度")) {
            holder.weatherDes.setText(R.string.cuoshi_qingdu);
            holder.mCircelBg.setBackgroundResource(R.drawable.drawable_circle_qingdu);
            holder.detailsWeatherIV.setTextColor(Color.parseColor("#ffff851b"));
        } else if (mCityAqi.getAqiLevel().equals("中度")) {
            holder.weatherDes.setText(R.string.cuoshi_zhongdu);
            holder.mCircelBg.setBackgroundResource(R.drawable.drawable_circle_zhongdu1);
            holder.detailsWeatherIV.setTextColor(Color.parseColor("#fffc2529"));
        } else if (mCityAqi.getAqiLevel().equals("重度")) {
            holder.weatherDes.setText(R.string.cuoshi_zhongdu2);
            holder.mCircelBg.setBackgroundResource(R.drawable.drawable_circle_zhongdu2);
            holder.detailsWeatherIV.setTextColor(Color.parseColor("#ffa21f56"));
        } else if (mCityAqi.getAqiLevel().equals("严重")) {
            holder.mCircelBg.setBackgroundResource(R.drawable.drawable_circle_yanzhong);
            holder.weatherDes.setText(R.string.cuoshi_yanzhong);
            holder.detailsWeatherIV.setTextColor(Color.parseColor("#ff8c2039"));
        }
    }

    /**
     * Configures the trend chart and draws the AQI series. It runs on every bind, so listener and
     * chart setup repeat each time the list refreshes.
     */
    private void bindAqiView(final ViewHolder holder, int position) {

        KLog.i("bindAqiView--------------");

        // The listener captures this holder, which stays attached to the row, so later tab taps
        // redraw the right chart. Each of the four tab ids maps to one chart-filling method, and
        // any other id is ignored.
        holder.mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_aqi:
                        setAqiValue(holder);
                        break;
                    case R.id.radio_pm25:
                        setPm25Value(holder);
                        break;
                    case R.id.radio_pm10:
                        setPM10Value(holder);
                        break;
                    case R.id.radio_q3:
                        setO3Value(holder);
                        break;
                }
            }
        });
        // check() fires the listener only when the selection actually changes, so when AQI is
        // already checked nothing is drawn here. The direct setAqiValue call at the end covers
        // that case.
        holder.mRadioGroup.check(R.id.radio_aqi);

        // no description text
        holder.mChart.setDescription("");

        holder.mChart.setHighlightEnabled(true);

        // disable touch gestures
        holder.mChart.setTouchEnabled(false);

        // enable scaling and dragging
        holder.mChart.setDragEnabled(true);
        holder.mChart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        holder.mChart.setPinchZoom(false);

        holder.mChart.setDrawGridBackground(false);

        XAxis x = holder.mChart.getXAxis();
        x.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
        x.setEnabled(true);

        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setDrawGridLines(false);
        x.setGridColor(0xffffffff);
        x.setSpaceBetweenLabels(0);
        x.setTextColor(0xffffffff);
        x.setAxisLineColor(0xffffffff);


        // The left axis runs from 0 with a placeholder top of 500, which each chart-filling method
        // replaces for its own series. The 10 forced labels split the range into 9 equal gaps.
        YAxis y = holder.mChart.getAxisLeft();
        y.setAxisMaxValue(500f);
        y.setAxisMinValue(0f);
        y.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
        y.setLabelCount(10, true);
        // Disabled here, but re-enabled further down, so the axis ends up enabled.
        y.setEnabled(false);
        y.setGridColor(0xffffffff);

        y.setDrawGridLines(false);
        y.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        y.setXOffset(6f);
        y.setDrawTopYLabelEntry(false);
        y.setTextColor(0xffffffff);
        y.setStartAtZero(false);
        y.setAxisLineColor(0xffffffff);


        YAxis rightAxis = holder.mChart.getAxisRight();
        rightAxis.setTypeface(ThemeManager.getInstance(ctx).getTypeFace());
        rightAxis.setTextColor(0xffff0000);
        rightAxis.setStartAtZero(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);

        // These calls come after the per-axis setup and override the earlier setEnabled(false) on
        // the left axis.
        holder.mChart.getAxisLeft().setEnabled(true);
        holder.mChart.getAxisRight().setEnabled(true);
        holder.mChart.getLegend().setEnabled(false);
        // Starts a one-second animation on both axes on every bind.
        holder.mChart.animateXY(1000, 1000);

        holder.mChart.invalidate();

        // Draws AQI directly, whether or not check() above fired the listener.
        setAqiValue(holder);

    }

    /**
     * Returns the same drawable for every value; aqi is not read.
     */
    private int getAqiIcon(int aqi) {


        return R.drawable.biz_plugin_weather_0_50;
    }

    private void bindIndexView(ViewHolder holder, int position) {

    }

    /**
     * Rebuilds the chart from mCityAqi's AQI samples. Clearing first means a missing, null or
     * empty series leaves a blank chart instead of the previous tab's line.
     */
    public void setAqiValue(ViewHolder holder) {
        KLog.i("setAqiValue");
        holder.mChart.clear();
        holder.mChart.invalidate();
        if(mCityAqi == null || mCityAqi.getAqiCharts()==null){
            return;
        }
        if(mCityAqi.getAqiCharts().size()==0){
            return;
        }
        KLog.i("AQI_数据数组"+mCityAqi.getAqiCharts().size());

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> vals1 = new ArrayList<Entry>();
        // Starts at 0, so the derived maximum never goes below 0 even when every sample is
        // negative.
        float maxValue = 0;
        // only the last 12 items are shown
        int start = Math.max(0, mCityAqi.getAqiCharts().size() - 12);
        // Entry x indices start at 0 and match the xVals position of the same sample. For example,
        // 20 samples give start 8, and sample 8 is placed at x 0.
        for (int i = start; i < mCityAqi.getAqiCharts().size(); i++) {
            // x轴的值
            xVals.add(TimeUtils.formateHourTime(mCityAqi.getAqiCharts().get(i).getDateTime()));
            // y轴的值
            vals1.add(new Entry(mCityAqi.getAqiCharts().get(i).getValue(), i - start));

            if (mCityAqi.getAqiCharts().get(i).getValue() > maxValue) {
                maxValue = mCityAqi.getAqiCharts().get(i).getValue();
            }
        }

        // Rounds the peak up to the next multiple of 9, moving a full 9 when it is already a
        // multiple. Peak 100 gives 100 % 9 = 1, then 8 + 100 = 108; peak 99 also gives 108, and
        // peak 0 gives 9.
        int maxCurrent = (int) ((9 - (maxValue % 9)) + maxValue);


        // Adds ten 9-unit steps of headroom above the line and keeps the top a multiple of 9, so
        // the 10 forced labels land on whole numbers. For example, 108 becomes 198, labelled in
        // steps of 22.
        maxCurrent += (9 * 10);


        YAxis y = holder.mChart.getAxisLeft();
        // The 500 cap wins over the rounding and is not a multiple of 9. A peak of 404 rounds to
        // 405 and gives 495, while a peak of 405 gives 504 and is capped.
        if(maxCurrent > 500){
            maxCurrent = 500;
        }
        y.setAxisMaxValue(maxCurrent);

        // One smoothed cubic line with point circles and value labels, drawn without fill.
        LineDataSet set1 = new LineDataSet(vals1, "DataSet 1");
        set1.setDrawCubic(true);
        set1.setCubicIntensity(0.2f);
        set1.setLineWidth(2f);
        set1.setCircleSize(3f);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setColor(Color.parseColor("#49c8f5"));
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setDrawHorizontalHighlightIndicator(true);

        set1.setDrawValues(true);
        set1.setDrawCircles(true);
        set1.setDrawFilled(false);

        // create a data object with the datasets
        LineData data = new LineData(xVals, set1);
        // The x labels and the entries were built in the same loop, so their counts match and
        // LineData pairs them by index.
        data.setValueTypeface(ThemeManager.getInstance(ctx).getTypeFace());
        data.setValueTextSize(9f);


        data.setDrawValues(true);

        data.setValueTextColor(Color.WHITE);
        data.setValueFormatter(new MyLineDataValueFormatter());

        // set data
        holder.mChart.setData(data);

        holder.mChart.invalidate();

    }

    /**
     * Same steps as setAqiValue, applied to the PM2.5 series with the same 500 cap on the axis
     * top.
     */
    public void setPm25Value(ViewHolder holder) {
        KLog.i("setPm25Value");
        holder.mChart.clear();
        holder.mChart.invalidate();
        if(mCityAqi == null || mCityAqi.getPm25Charts()==null){
            return;
        }
        if(mCityAqi.getPm25Charts().size()==0){
            return;
        }

        KLog.i("PM2.5数据数组"+mCityAqi.getPm25Charts().size());
        float maxValue = 0;

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> vals1 = new ArrayList<Entry>();
        // only the last 12 items are shown
        int start = Math.max(0, mCityAqi.getPm25Charts().size() - 12);
        for (int i = start; i < mCityAqi.getPm25Charts().size(); i++) {
            // x轴的值
            xVals.add(TimeUtils.formateHourTime(mCityAqi.getPm25Charts().get(i).getDateTime()));
            // y轴的值
            vals1.add(new Entry(mCityAqi.getPm25Charts().get(i).getValue(), i - start));

            if (mCityAqi.getPm25Charts().get(i).getValue() > maxValue) {
                maxValue = mCityAqi.getPm25Charts().get(i).getValue();
            }
        }

        int maxCurrent = (int) ((9 - (maxValue % 9)) + maxValue);


        maxCurrent += (9 * 10);


        YAxis y = holder.mChart.getAxisLeft();
        if(maxCurrent > 500){
            maxCurrent = 500;
        }
        y.setAxisMaxValue(maxCurrent);

        LineDataSet set1 = new LineDataSet(vals1, "DataSet 1");
        set1.setDrawCubic(true);
        set1.setCubicIntensity(0.2f);
        set1.setLineWidth(2f);
        set1.setCircleSize(3f);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setColor(Color.parseColor("#49c8f5"));
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setDrawHorizontalHighlightIndicator(true);

        set1.setDrawValues(true);
        set1.setDrawCircles(true);
        set1.setDrawFilled(false);

        // create a data object with the datasets
        LineData data = new LineData(xVals, set1);
        data.setValueTypeface(ThemeManager.getInstance(ctx).getTypeFace());
        data.setValueTextSize(9f);


        data.setDrawValues(true);

        data.setValueTextColor(Color.WHITE);
        data.setValueFormatter(new MyLineDataValueFormatter());

        // set data
        holder.mChart.setData(data);

        holder.mChart.invalidate();
    }

    /**
     * Same steps as setAqiValue for the PM10 series, but the axis top is capped at 600. A peak of
     * 503 gives 594, while a peak of 504 gives 603 and is capped.
     */
    public void setPM10Value(ViewHolder holder) {
        KLog.i("setPM10Value");
        holder.mChart.clear();
        holder.mChart.invalidate();
        if(mCityAqi == null || mCityAqi.getPm10Charts()==null){
            return;
        }
        if(mCityAqi.getPm10Charts().size()==0){
            return;
        }
        KLog.i("PM10数据数组"+mCityAqi.getPm10Charts().size());
        float maxValue = 0;
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> vals1 = new ArrayList<Entry>();
        // only the last 12 items are shown
        int start = Math.max(0, mCityAqi.getPm10Charts().size() - 12);
        for (int i = start; i < mCityAqi.getPm10Charts().size(); i++) {
            // x轴的值
            xVals.add(TimeUtils.formateHourTime(mCityAqi.getPm10Charts().get(i).getDateTime()));
            // y轴的值
            vals1.add(new Entry(mCityAqi.getPm10Charts().get(i).getValue(), i - start));

            if (mCityAqi.getPm10Charts().get(i).getValue() > maxValue) {
                maxValue = mCityAqi.getPm10Charts().get(i).getValue();
            }
        }

        int maxCurrent = (int) ((9 - (maxValue % 9)) + maxValue);


        maxCurrent += (9 * 10);


        YAxis y = holder.mChart.getAxisLeft();
        if(maxCurrent > 600){
            maxCurrent = 600;
        }
        y.setAxisMaxValue(maxCurrent);

        LineDataSet set1 = new LineDataSet(vals1, "DataSet 1");
        set1.setDrawCubic(true);
        set1.setCubicIntensity(0.2f);
        set1.setLineWidth(2f);
        set1.setCircleSize(3f);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setColor(Color.parseColor("#49c8f5"));
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setDrawHorizontalHighlightIndicator(true);

        set1.setDrawValues(true);
        set1.setDrawCircles(true);
        set1.setDrawFilled(false);

        // create a data object with the datasets
        LineData data = new LineData(xVals, set1);
        data.setValueTypeface(ThemeManager.getInstance(ctx).getTypeFace());
        data.setValueTextSize(9f);

        data.setValueTextColor(Color.WHITE);

        data.setDrawValues(true);
        data.setValueFormatter(new MyLineDataValueFormatter());

        // set data
        holder.mChart.setData(data);
        holder.mChart.invalidate();
    }

    /**
     * Same steps for the O3 series, with the axis top capped at 1200. A peak of 1106 gives 1197,
     * while a peak of 1107 gives 1206 and is capped.
     */
    public void setO3Value(ViewHolder holder) {
        KLog.i("setO3Value");
        KLog.i("setPm25Value");
        holder.mChart.clear();
        holder.mChart.invalidate();
        if(mCityAqi == null || mCityAqi.getO3Charts()==null){
            return;
        }
        if(mCityAqi.getO3Charts().size()==0){
            return;
        }
        KLog.i("O3数据数组"+mCityAqi.getO3Charts().size());
        float maxValue = 0;

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> vals1 = new ArrayList<Entry>();
        // only the last 12 items are shown
        int start = Math.max(0, mCityAqi.getO3Charts().size() - 12);
        for (int i = start; i < mCityAqi.getO3Charts().size(); i++) {
            // x轴的值
            xVals.add(TimeUtils.formateHourTime(mCityAqi.getO3Charts().get(i).getDateTime()));
            // y轴的值
            vals1.add(new Entry(mCityAqi.getO3Charts().get(i).getValue(), i - start));

            if (mCityAqi.getO3Charts().get(i).getValue() > maxValue) {
                maxValue = mCityAqi.getO3Charts().get(i).getValue();
            }
        }

        int maxCurrent = (int) ((9 - (maxValue % 9)) + maxValue);


        maxCurrent += (9 * 10);


        YAxis y = holder.mChart.getAxisLeft();
        if(maxCurrent > 1200){
            maxCurrent = 1200;
        }
        y.setAxisMaxValue(maxCurrent);

        LineDataSet set1 = new LineDataSet(vals1, "DataSet 1");
        set1.setDrawCubic(true);
        set1.setCubicIntensity(0.2f);
        set1.setLineWidth(2f);
        set1.setCircleSize(3f);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setColor(Color.parseColor("#49c8f5"));
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setDrawHorizontalHighlightIndicator(true);

        set1.setDrawValues(true);
        set1.setDrawCircles(true);
        set1.setDrawFilled(false);

        // create a data object with the datasets
        LineData data = new LineData(xVals, set1);
        data.setValueTypeface(ThemeManager.getInstance(ctx).getTypeFace());
        data.setValueTextSize(9f);


        data.setDrawValues(true);

        data.setValueTextColor(Color.WHITE);
        data.setValueFormatter(new MyLineDataValueFormatter());

        // set data
        holder.mChart.setData(data);
        holder.mChart.invalidate();
    }
}
