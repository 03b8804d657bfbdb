/*
 * Shows one city's current weather, air quality and forecast in a list whose full-screen header
 * holds current conditions and a horizontal forecast strip. The city comes from the
 * "KEY_CITY_DATA" argument, and bindData fills the header from a CityWeather cached under the
 * city's post ID, starting a pull refresh when no entry exists. A refresh runs loadData, then the
 * Retrofit callback, then GetDataTask, whose spider result updateWeatherView merges in, caches and
 * rebinds. A WeatherEvent naming this city scrolls to the top, reposts the background event and
 * refreshes data older than ten minutes.
 */
package com.seldetec.hb.android.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.external.eventbus.EventBus;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.cache.ACache;
import com.seldetec.hb.android.entity.City;
import com.seldetec.hb.android.entity.CityWeather;
import com.seldetec.hb.android.entity.DistrictEvent;
import com.seldetec.hb.android.entity.WeatherBgEvent;
import com.seldetec.hb.android.entity.WeatherEvent;
import com.seldetec.hb.android.entity.Ybdata;
import com.seldetec.hb.android.manager.ServiceApi;
import com.seldetec.hb.android.ui.activity.MonthActivity2;
import com.seldetec.hb.android.ui.adpater.WeatherForcastAdapter2;
import com.seldetec.hb.android.ui.adpater.WeatherListAdapter;
import com.seldetec.hb.android.ui.basic.BaseFragment;
import com.seldetec.hb.android.ui.util.SystemUtils;
import com.seldetec.hb.android.ui.util.TimeUtils;
import com.seldetec.hb.android.ui.util.WeatherIconUtils;
import com.seldetec.hb.android.ui.widget.WeatherTypefacedTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.insthub.common.debug.L;
import com.way.weather.plugin.bean.WeatherInfo;
import com.way.weather.plugin.spider.WeatherSpider;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class WeatherFragment extends BaseFragment {

    private PullToRefreshListView mPullRefreshScrollView;
    private ListView mListView;
    private ScrollView mScrollView;
    private Button btDistrictWeather, btMonthReport, btDistrictWarn;

    private WeatherSpider mWeatherSpider;

    // 当前天气和空气质量
    private WeatherTypefacedTextView tvPState, tvPObject, tvLastRefreshTime, tvPValue, tvPObjectName, tvPObjectValue, tvWState, tvWStateValue, tvDTime, tvStander;
    private ImageView weatherIcon;
    private WeatherListAdapter mWeatherAdapter;
    private RecyclerView recyclerView;
    private WeatherForcastAdapter2 mWeatherForcastAdapter;
    private View mListHeaderView;
    /**
     * Stays -1 until bindViewById computes the header height from the screen size.
     */
    private int mHeaderHeight = -1;
    /**
     * Index of today's entry in the forecast strip, found in bindData; -1 means no entry has
     * matched yet, and processControllerEvent only scrolls when it is zero or more.
     */
    private int position = -1;
    private GetDataTask mGetDataTask;
    public City mCurCity;
    /**
     * Holds the last bound CityWeather; the Retrofit callback replaces it and updateWeatherView
     * writes spider data into it before caching it.
     */
    private CityWeather mWeatherCache;
    /**
     * Previous damped scroll value, kept so onNewScroll can take the change between two scroll
     * events.
     */
    private int mLastDampedScroll;
    /**
     * The forecast adapter holds this same list, so it is cleared and refilled in place and then
     * notifyDataSetChanged is called, rather than being replaced.
     */
    private ArrayList<Ybdata> forecastList = new ArrayList<Ybdata>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWeatherSpider = WeatherSpider.getInstance();
        // Registering in onCreate and unregistering in onDestroy keeps the subscription for the
        // fragment's whole life, including while it is hidden.
        registerEvent();
    }

    public City getmCurCity() {
        return mCurCity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEvent();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the list jumps back to the header.
        if (!hidden) {
            mListView.setSelection(0);
            L.i("当前站点显示" + mCurCity.getWcode() + mCurCity.getName());
        }
    }

    @Override
    protected void bindViewById() {
        mPullRefreshScrollView = findViewByIds(R.id.pull_refresh_scrollview);
        mPullRefreshScrollView.setLastUpdatedLabel(TimeUtils.fromateSystemTime());
        mPullRefreshScrollView.setPullToRefreshEnabled(true);
        // Clears any refresh state before the listeners are attached.
        mPullRefreshScrollView.onRefreshComplete();
        mListView = mPullRefreshScrollView.getRefreshableView();
        // 解析XML
        mListHeaderView = LayoutInflater.from(getActivity()).inflate(
                R.layout.weather_current_condition, null);
        final int actionBarSize = getResources().getDimensionPixelSize(
                R.dimen.abs__action_bar_default_height);
        final int displayHeight = SystemUtils.getDisplayHeight(getActivity());
        final int statusBarHeight = SystemUtils.getStatusBarHeight(getActivity());
        // The header fills the screen below the action bar and status bar; for example 1920 - 96 -
        // 48 gives a 1776-pixel header.
        mHeaderHeight = displayHeight - actionBarSize - statusBarHeight;
        mListHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                mHeaderHeight));
        int min = displayHeight - statusBarHeight + (mHeaderHeight / 8);
        // Added as a non-selectable header, so the adapter's rows start below the full-screen
        // current-conditions view.
        mListView.addHeaderView(mListHeaderView, null, false);
        // 加载适配器
        mWeatherAdapter = new WeatherListAdapter(getActivity());
        mListView.setAdapter(mWeatherAdapter);
        initCurWeatherViews(mListHeaderView);
        mListView.setSelection(0);
        // Later steps such as bindData read mCurCity, so this assignment must happen before they
        // run.
        mCurCity = getArguments().getParcelable("KEY_CITY_DATA");

    }

    private void registerEvent() {
        EventBus.getDefault().register(this, "processControllerEvent", WeatherEvent.class);
    }

    private void unRegisterEvent() {
        EventBus.getDefault().unregister(this, WeatherEvent.class);
    }

    public void processControllerEvent(WeatherEvent event) {
        // Events for other cities are ignored; matching is by city name, while cache keys use the
        // post ID.
        if (event.getCityName().equals(mCurCity.getName())) {
            mListView.setSelection(0);
            if (mWeatherCache != null)
                EventBus.getDefault().post(new WeatherBgEvent(mWeatherCache.getCityAqi().getAqiLevel(), mCurCity.getName(), mCurCity.getPostID()));
            // Refreshes only when the last refresh is more than 600000 ms (ten minutes) old, using
            // the time updateWeatherView stores on the city.
            if (System.currentTimeMillis() - mCurCity.getRefreshTime() > 10 * 60 * 1000) {
                mPullRefreshScrollView.doPullRefreshing(true, 500);
            }

            if (position >= 0 && recyclerView != null)
                recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mListView.setSelection(0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void bindEventListener() {

        btDistrictWeather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sticky posting keeps the event stored on the bus, so a subscriber that registers
                // later still gets it.
                EventBus.getDefault().postSticky(new DistrictEvent());
            }
        });
        btDistrictWarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btMonthReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MonthActivity2.class);
            }
        });
        // 设置下拉刷新事件
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Every pull, whether by the user or started by doPullRefreshing, fetches fresh
                // data through loadData.
                loadData();
            }

        });
        mPullRefreshScrollView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<ListView> refreshView,
                                    PullToRefreshBase.State state,
                                    PullToRefreshBase.Mode direction) {
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
            }

            @Override
            public void onScroll(final AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // Derives a scroll offset for onNewScroll: zero with no children, the whole header
                // height once the header has left the screen, and otherwise how far the header's
                // top has moved above the list's top.
                View topChild = view.getChildAt(0);
                if (topChild == null) {
                    onNewScroll(0);
                } else if (topChild != mListHeaderView) {
                    onNewScroll(mListHeaderView.getHeight());
                } else {
                    onNewScroll(-topChild.getTop());
                }
            }
        });
    }

    /**
     * Pull-to-refresh is enabled only at the very top; once scrolled, an idle (RESET) control is
     * disabled, and a refresh still running when the header is more than half scrolled away is
     * ended.
     */
    private void onNewScroll(int scrollPosition) {
        if (scrollPosition == 0) {
            mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (mPullRefreshScrollView.getState() == PullToRefreshBase.State.RESET) {
            mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else if (scrollPosition > mHeaderHeight / 2) {
            mPullRefreshScrollView.onRefreshComplete();
        }
        // Fades in as the header scrolls up and caps at 1; for example a header top of -400 with a
        // 1000-pixel header gives 1.5 * 400 / 1000 = 0.6, an alpha channel of 153.
        float alpha = Math.min(1.5f * -mListHeaderView.getTop() / mHeaderHeight, 1f);
        int alphaChannel = Math.round(255f * alpha);
        // One eighth of the scroll, e.g. 400 pixels gives 50, and y is the change from the
        // previous event's damped value.
        int dampedScroll = Math.round(scrollPosition * 0.125f);
        int y = mLastDampedScroll - dampedScroll;
        mLastDampedScroll = dampedScroll;
    }

    private void initCurWeatherViews(View view) {
        // Five empty Ybdata placeholders give the forecast strip items to show before any data is
        // bound.
        forecastList.clear();
        for(int x = 0;x<5;x++){
            forecastList.add(new Ybdata());
        }
        btDistrictWeather = (Button) view.findViewById(R.id.bt_district);
        btMonthReport = (Button) view.findViewById(R.id.bt_month);
        btDistrictWarn = (Button) view.findViewById(R.id.bt_district_warm);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        // A one-row horizontal grid, so the forecast scrolls sideways within the header.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        mWeatherForcastAdapter = new WeatherForcastAdapter2(getActivity(), forecastList);
        recyclerView.setAdapter(mWeatherForcastAdapter);
        tvLastRefreshTime = (WeatherTypefacedTextView) view.findViewById(R.id.tv_refresh_time);
        tvPState = (WeatherTypefacedTextView) view.findViewById(R.id.tv_p_state);
        tvPValue = (WeatherTypefacedTextView) view.findViewById(R.id.tv_p_value);
        tvPObject = (WeatherTypefacedTextView) view.findViewById(R.id.tv_wuranwu_value);
        tvPObjectName = (WeatherTypefacedTextView) view.findViewById(R.id.tv_pmnd);
        tvPObjectValue = (WeatherTypefacedTextView) view.findViewById(R.id.tv_pmnd_value);
        tvWStateValue = (WeatherTypefacedTextView) view.findViewById(R.id.tv_weather_state_value);
        tvWState = (WeatherTypefacedTextView) view.findViewById(R.id.tv_weather_state);
        tvDTime = (WeatherTypefacedTextView) view.findViewById(R.id.tv_data_time);
        tvStander = (WeatherTypefacedTextView) view.findViewById(R.id.tv_stander);
        tvStander.setText("AQI");
        weatherIcon = findViewByIds(R.id.weather_icon);
    }

    @Override
    protected void bindData() {

        // The cache is keyed by the city's post ID, the same key updateWeatherView writes.
        if (ACache.get(getActivity()).containsKey(mCurCity.getPostID())) {
            try {
                tvLastRefreshTime.setText(TimeUtils.getDay(System.currentTimeMillis()));
                mWeatherCache = (CityWeather) ACache.get(getActivity()).getAsObject(mCurCity.getPostID());
                tvPState.setText( mWeatherCache.getCityAqi().getAqiLevel() );
                tvPState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(WeatherIconUtils.getWuranObjectIcon(mWeatherCache.getCityAqi().getAqiLevel())), null, null, null);
                tvPObject.setText( mWeatherCache.getCityAqi().getPollutant());
                tvPValue.setText(mWeatherCache.getCityAqi().getAqi());
                tvPObjectName.setText( mWeatherCache.getCityAqi().getPollutant() + "：");
                tvPObjectValue.setText(mWeatherCache.getCityAqi().getPollutant_conc());

                tvWState.setText(mWeatherCache.getWeatherName() + "    ");
                weatherIcon.setImageResource(WeatherIconUtils.getWeatherIcon(mWeatherCache.getWeatherType()));
                tvWStateValue.setText("/" + mWeatherCache.getTemp() +"\u00b0C");

                tvDTime.setText( TimeUtils.formateDataTime(mWeatherCache.getCityAqi().getDateTime()));
                mWeatherAdapter.setWeather(mWeatherCache.getCityAqi());
                forecastList.clear();
                forecastList.addAll(mWeatherCache.getCityAqi().getYbdata());
                mWeatherForcastAdapter.notifyDataSetChanged();
                // Looks for the forecast entry whose dateTime equals the current time in the same
                // format and stops at the first match; with no match, position keeps its earlier
                // value.
                for(int x = 0;x<mWeatherCache.getCityAqi().getYbdata().size();x++){
                    if(mWeatherCache.getCityAqi().getYbdata().get(x).dateTime.equals(TimeUtils.formateYYMMHHTime(TimeUtils.fromateSystemTime()))){
                        position = x;
                        break;
                    }
                }
                recyclerView.scrollToPosition(position);
            }catch (RuntimeException e){
                e.printStackTrace();
            }
        } else {
            tvLastRefreshTime.setText("更新失败");
            tvPObject.setText( "--");
            tvPState.setText( "--");
            tvPValue.setText("--");
            tvPObjectName.setText( "--");
            tvPObjectValue.setText( "--");
            tvWStateValue.setText( "--");
            tvDTime.setText("未知");
        }

        // Starting a refresh on a missing cache entry means the first showing of a city fetches
        // data; after updateWeatherView caches it, this rebind finds the entry and does not
        // refresh again.
        if (!ACache.get(getActivity()).containsKey(mCurCity.getPostID())) {
            mPullRefreshScrollView.doPullRefreshing(true, 500);
        }

    }

    private class GetDataTask extends AsyncTask<Void, Void, WeatherInfo> {
        // 后台处理部分
        @Override
        protected WeatherInfo doInBackground(Void... params) {
            WeatherInfo weatherInfo = null;
            try {
                // Runs off the main thread; any exception leaves weatherInfo null, and that null
                // is handed on to onPostExecute.
                weatherInfo = mWeatherSpider.getWeatherInfo(getActivity(), mCurCity.getPostID(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return weatherInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        // 这里onPostExecute(result)中的result值就是onInBackground()的返回值
        @Override
        protected void onPostExecute(WeatherInfo result) {
            super.onPostExecute(result);
            // Back on the main thread, the refresh indicator is stopped before the views are
            // updated.
            mPullRefreshScrollView.onRefreshComplete();
            updateWeatherView(result, true);
        }

    }

    private void updateWeatherView(WeatherInfo weatherInfo, boolean isFroce) {
        if (WeatherSpider.isEmpty(weatherInfo)) {
            if (getActivity() != null) {
                // The getActivity() check keeps this text from being set once the fragment is
                // detached.
                tvLastRefreshTime.setText("更新失败");
            }
        } else {

            tvLastRefreshTime.setText(TimeUtils.getDay(System.currentTimeMillis()));
            // The stored time drives the ten-minute check in processControllerEvent.
            mCurCity.setRefreshTime(System.currentTimeMillis());
            if (isFroce) {
                // Only forced updates, such as those from GetDataTask, also record the refresh
                // time through SystemUtils.
                SystemUtils.refreshTempCityTime(getActivity(), System.currentTimeMillis(), mCurCity.getPostID());
            }

            try {
                if (mWeatherCache != null) {
                    mWeatherCache.setTemp(weatherInfo.getRealTime().getTemp());
                    mWeatherCache.setWeatherName(weatherInfo.getRealTime().getWeather_name());
                    mWeatherCache.setWeatherType(weatherInfo.getRealTime().getAnimation_type());
                    // Copies indices 0 through 6, so the forecast list must hold at least seven
                    // entries; a shorter list throws, and the catch below skips the cache write,
                    // background event and rebind.
                    for (int x = 0; x <= 6; x++) {
                        mWeatherCache.getCityAqi().getYbdata().get(x).setHightTmp(weatherInfo.getForecast().getTmpHigh(x));
                        mWeatherCache.getCityAqi().getYbdata().get(x).setLowTmp(weatherInfo.getForecast().getTmpLow(x));
                        mWeatherCache.getCityAqi().getYbdata().get(x).setWeatherName(weatherInfo.getForecast().getWeatherNames(x));
                        mWeatherCache.getCityAqi().getYbdata().get(x).setWeatherType(weatherInfo.getForecast().getType(x));
                    }
                }
                // Saving before bindData lets the rebind read the merged object back from the
                // cache under the same key.
                ACache.get(getActivity()).put(mCurCity.getPostID(), mWeatherCache);
                EventBus.getDefault().post(new WeatherBgEvent(mWeatherCache.getCityAqi().getAqiLevel(), mCurCity.getName(), mCurCity.getPostID()));
                bindData();
            }catch (RuntimeException e){
                e.printStackTrace();
            }
            mPullRefreshScrollView.onRefreshComplete();
        }
    }

    @Override
    protected int bindResourceId() {
        return R.layout.weather_fragment;
    }

    public void loadData() {
        // Reads the city again from the arguments, so the request always uses the post ID passed
        // to this fragment.
        mCurCity = getArguments().getParcelable("KEY_CITY_DATA");
        ServiceApi.getConnection().getCityWeather(mCurCity.getPostID(), callback);
    }

    retrofit.Callback<CityWeather> callback = new retrofit.Callback<CityWeather>() {
        @Override
        public void failure(RetrofitError error) {
            // On a failed request only the indicator stops; the header keeps whatever it already
            // showed.
            mPullRefreshScrollView.onRefreshComplete();
        }

        @Override
        public void success(CityWeather cityWeather, Response response) {
            // The server's CityWeather replaces the cached one first, and the spider task then
            // merges live temperature and forecast weather into it.
            mWeatherCache = cityWeather;
            mGetDataTask = new GetDataTask();
            mGetDataTask.execute();
        }
    };

    /**
     * Created with no Looper argument, so messages run on the thread that builds the fragment;
     * each one ends the refresh and stamps both refresh labels with the current time.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPullRefreshScrollView.onRefreshComplete();
            mPullRefreshScrollView.setLastUpdatedLabel(TimeUtils.fromateSystemTime());
            tvLastRefreshTime.setText( TimeUtils.getDay(System.currentTimeMillis()));
        }
    };
}
