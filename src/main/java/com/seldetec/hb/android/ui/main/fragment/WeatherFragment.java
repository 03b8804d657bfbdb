/*
 * Shows one city's current air quality, weather and forecast in a full-screen list header, and
 * refreshes them when the user pulls down. A pull runs loadData, and the presenter hands a
 * CityWeather to getCityWeatherSuccess, which keeps it as mWeatherCache and starts GetDataTask to
 * fetch a WeatherInfo in the background. updateWeatherView then merges that result into the cache,
 * stores it with ACache under the city's post ID and calls bindData to redraw. bindData fills the
 * header views from mWeatherCache, or placeholders when it is null, and schedules an automatic
 * pull refresh while the page is visible and isNeadUpdate is set. Scrolling allows pull-to-refresh
 * only at the top and posts a sticky StateBarEvent whose alpha follows how far the header has
 * scrolled.
 */
package com.seldetec.hb.android.ui.main.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.common.android.fcache.ACache;
import com.common.android.fui.fragment.BaseFragment;
import com.common.android.futils.ToastUtil;
import com.common.extend.eventbus.EventBus;
import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.common.extend.pulltorefresh.PullToRefreshListView;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.City;
import com.seldetec.hb.android.entity.CityWeather;
import com.seldetec.hb.android.entity.StateBarEvent;
import com.seldetec.hb.android.entity.WeatherBgEvent;
import com.seldetec.hb.android.entity.Ybdata;
import com.seldetec.hb.android.ui.main.adapter.WeatherForcastAdapter;
import com.seldetec.hb.android.ui.main.adapter.WeatherListAdapter;
import com.seldetec.hb.android.ui.main.contract.WeatherContract;
import com.seldetec.hb.android.ui.main.model.WeatherModel;
import com.seldetec.hb.android.ui.main.presenter.WeatherPresenter;
import com.seldetec.hb.android.ui.month.activity.MonthActivity;
import com.seldetec.hb.android.ui.util.SystemUtils;
import com.seldetec.hb.android.ui.util.TimeUtils;
import com.seldetec.hb.android.ui.util.Utils;
import com.seldetec.hb.android.ui.util.WeatherIconUtils;
import com.seldetec.hb.android.ui.widget.WeatherTypefacedTextView;
import com.way.weather.plugin.bean.WeatherInfo;
import com.way.weather.plugin.spider.WeatherSpider;
import com.way.weather.plugin.util.NetUtil;

import java.util.ArrayList;

public class WeatherFragment extends BaseFragment<WeatherPresenter, WeatherModel> implements WeatherContract.View {

    /**
     * Filled by the ViewBinder's bind and set back to null by its unbind, so it can only be used
     * between the two.
     */
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshListView mPullRefreshScrollView;
    private ListView mListView;
    /**
     * Pixel height given to the list header; it stays -1 until bindViewById computes it, and
     * onNewScroll divides by it.
     */
    private int mHeaderHeight = -1;
    private View mListHeaderView;
    private WeatherListAdapter mWeatherAdapter;
    /**
     * Latest weather from the presenter, changed in place by updateWeatherView; when it is null,
     * bindData shows placeholders instead.
     */
    private CityWeather mWeatherCache;
    /**
     * Read from the fragment arguments under "KEY_CITY_DATA" on every bindData call; its post ID
     * keys both the presenter request and the ACache entry.
     */
    public City mCurCity;
    private Button btDistrictWeather, btDistrictWarn, btMonthReport;
    private WeatherForcastAdapter mWeatherForcastAdapter;
    /**
     * Index of the forecast entry that matches the current time, found in bindData and used to
     * scroll the forecast strip to it.
     */
    private int position = -1;
    /**
     * Backing list for the forecast strip; it is cleared and refilled in place, never reassigned,
     * because this same instance is handed to WeatherForcastAdapter.
     */
    private ArrayList<Ybdata> forecastList = new ArrayList<>();
    private RecyclerView recyclerView;

    private WeatherTypefacedTextView tvPObject, tvPState, tvPValue, tvWState, tvDTime, tvWStateValue, tvPObjectValue;
    private WeatherTypefacedTextView tvPObjectName;
    private ImageView weatherIcon;
    // 是否需要刷新
    private boolean isNeadUpdate = true;

    /**
     * Posts work to the looper of the thread that created the fragment: the delayed auto refresh
     * from bindData and the error toast from GetDataTask's background thread.
     */
    private Handler mHandler = new Handler() {

    };

    private WeatherTypefacedTextView tvStander;

    private WeatherTypefacedTextView tvLastRefreshTime;

    @Override
    protected void lazyLoad() {
        // 标记为需要刷新
        isNeadUpdate = true;
        // Set before the base implementation continues, so the flag is already true by the time
        // the base class's loading runs.
        super.lazyLoad();
    }

    @Override
    protected void hideLoad() {
        // 重置列表滑动位置
        super.hideLoad();
        // mListView is only assigned once bindViewById has run, so it can still be null here.
        if (mListView != null) {
            mListView.setSelection(0);
        }
    }

    @Override
    public void initPresenter() {
        // Hands the presenter this view and the model, so its replies can reach
        // getCityWeatherSuccess and getCityWeatherFail below.
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void bindViewById() {
        mPullRefreshScrollView.setLastUpdatedLabel(TimeUtils.fromateSystemTime());
        mPullRefreshScrollView.setPullToRefreshEnabled(true);
        // Ends any refresh still in progress so the list starts out idle.
        mPullRefreshScrollView.onRefreshComplete();
        mPullRefreshScrollView.setShowIndicator(false);
        mListView = mPullRefreshScrollView.getRefreshableView();

        mListHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.weather_current_condition, null);

        int screenHeight = SystemUtils.getDisplayHeight(getActivity());
        // The header fills the screen below a 48 dp bar and the status bar: on a 1920 px screen,
        // with 48 dp at 144 px and a 72 px status bar, 1920 - 144 - 72 = 1704 px.
        mHeaderHeight = screenHeight - Utils.dpToPx(getResources(), 48) - SystemUtils.getStatusBarHeight(getActivity());
        mListHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mHeaderHeight));

        // Added as a non-selectable header before setAdapter, since older Android versions reject
        // addHeaderView once an adapter is set.
        mListView.addHeaderView(mListHeaderView, null, false);
        mWeatherAdapter = new WeatherListAdapter(getActivity());
        mListView.setAdapter(mWeatherAdapter);

        // The header's view fields stay null until this runs, and bindEvent and bindData both rely
        // on them.
        initCurWeatherViews(mListHeaderView);

        mListView.setSelection(0);

    }

    @Override
    protected void unbindEvent() {
        // The page's views go, so a weather fetch still under way delivers nothing.
        if (mGetDataTask != null) {
            mGetDataTask.cancel(true);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Returning to a visible page forces another automatic refresh.
        if (isVisiable) {
            isNeadUpdate = true;
            bindData();
        }

    }

    private WeatherSpider mWeatherSpider;

    @Override
    protected void bindEvent() {
        // The spider instance that GetDataTask later uses on its background thread.
        mWeatherSpider = WeatherSpider.getInstance();

        btDistrictWeather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DistrictDialogFragment ddf = new DistrictDialogFragment();
                ddf.show(getActivity().getSupportFragmentManager(), "CardPickerDialog");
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
                startActivity(MonthActivity.class);

            }
        });

        // A pull starts the request chain through the presenter.
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Turns the scroll into how far the header has moved: 0 with no children, the full
                // header height once the first visible row is no longer the header, otherwise the
                // header's offset above the list top, so a header top of -300 gives 300.
                View child = view.getChildAt(0);
                if (child == null) {
                    onNewScroll(0);
                } else if (child != mListHeaderView) {
                    onNewScroll(mListHeaderView.getHeight());
                } else {
                    onNewScroll(-child.getTop());
                }
            }

        });

    }

    private void onNewScroll(int newTop) {
        // Pull-to-refresh is allowed only when the list is fully at the top; once scrolled and
        // idle (RESET) it is disabled, and a refresh still running is ended once more than half
        // the header has scrolled away, so with a 1704 px header a newTop of 900 (> 852) ends it.
        if (isVisiable) {
            if (newTop == 0) {
                mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else if (mPullRefreshScrollView.getState() == PullToRefreshBase.State.RESET) {
                mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else if (newTop > mHeaderHeight / 2) {
                mPullRefreshScrollView.onRefreshComplete();
            }
            // Alpha grows 1.5 times faster than the scrolled fraction and caps at 1: a header top
            // of -400 with height 1704 gives 1.5*400/1704 ≈ 0.35, and from -1136 upward the value
            // is 1.
            float alpha = Math.min((1.5f) * (-mListHeaderView.getTop()) / mHeaderHeight, 1f);
            // A sticky post keeps the last bar state for subscribers that register later; nothing
            // is posted until bindData has read the city.
            if (mCurCity != null) {
                EventBus.getDefault().postSticky(new StateBarEvent(alpha, mCurCity.getName()));
            }
        }
    }

    /**
     * 初始化当前天气页面的各个view
     */

    private void initCurWeatherViews(View convertView) {
        // Five empty Ybdata entries give the strip placeholder cells before any data arrives.
        forecastList.clear();
        for (int x = 0; x < 5; x++) {
            forecastList.add(new Ybdata());
        }
        btDistrictWeather = (Button) convertView.findViewById(R.id.bt_district);
        btMonthReport = (Button) convertView.findViewById(R.id.bt_month);
        btDistrictWarn = (Button) convertView.findViewById(R.id.bt_district_warm);
        recyclerView = (RecyclerView) convertView.findViewById(R.id.recycle_view);
        // One span with horizontal orientation lays the forecast out as a single scrolling row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1, LinearLayoutManager.HORIZONTAL, false);
        // 设置布局管理器
        recyclerView.setLayoutManager(mLayoutManager);
        mWeatherForcastAdapter = new WeatherForcastAdapter(getActivity(), forecastList);
        // 设置adapter
        recyclerView.setAdapter(mWeatherForcastAdapter);

        tvLastRefreshTime = (WeatherTypefacedTextView) convertView.findViewById(R.id.tv_refresh_time);
        tvPState = (WeatherTypefacedTextView) convertView.findViewById(R.id.tv_p_state);
        tvPValue = (WeatherTypefacedTextView) convertView.findViewById(R.id.tv_p_value);
        tvPObject = (WeatherTypefacedTextView) convertView.findViewById(R.id.tv_wuranwu_value);
        tvPObjectName = (WeatherTypefacedTextView) convertView.findViewById(R.id.tv_pmnd);
        tvPObjectValue = (WeatherTypefacedTextView) convertView.findViewById(R.id.tv_pmnd_value);
        tvWStateValue = (WeatherTypefacedTextView) convertView.findViewById(R.id.tv_weather_state_value);
        tvWState = (WeatherTypefacedTextView) convertView.findViewById(R.id.tv_weather_state);
        tvDTime = (WeatherTypefacedTextView) convertView.findViewById(R.id.tv_data_time);
        tvStander = (WeatherTypefacedTextView) convertView.findViewById(R.id.tv_stander);
        tvStander.setText("AQI");
        weatherIcon = (ImageView) convertView.findViewById(R.id.weather_icon);
    }

    @Override
    protected void bindData() {
        // Re-read on every call, so the city always matches the current arguments.
        mCurCity = getArguments().getParcelable("KEY_CITY_DATA");
        // Everything below touches the header views, so it runs only while isPrepare is set.
        if (isPrepare) {
            mListView.setSelection(0);
            if (mWeatherCache != null) {
                // A RuntimeException from any getter, such as a missing AQI block, stops filling
                // at that view and is only printed, so the views filled before it keep their new
                // values.
                try {
                    tvLastRefreshTime.setText(TimeUtils.getDay(mWeatherCache.getUpdateTime()));
                    tvPState.setText(mWeatherCache.getCityAqi().getAqiLevel());
                    tvPState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(WeatherIconUtils.getWuranObjectIcon(mWeatherCache.getCityAqi().getAqiLevel())), null, null, null);
                    tvPObject.setText(mWeatherCache.getCityAqi().getPollutant());
                    tvPValue.setText(mWeatherCache.getCityAqi().getAqi());
                    tvPObjectName.setText(mWeatherCache.getCityAqi().getPollutant() + "：");
                    tvPObjectValue.setText(mWeatherCache.getCityAqi().getPollutant_conc());
                    tvWState.setText(mWeatherCache.getWeatherName() + "    ");
                    weatherIcon.setImageResource(WeatherIconUtils.getWeatherIcon(mWeatherCache.getWeatherType()));
                    tvWStateValue.setText("/" + mWeatherCache.getTemp() + "\u00B0C");
                    tvDTime.setText(TimeUtils.formateDataTime(mWeatherCache.getCityAqi().getDateTime()));
                    mWeatherAdapter.setWeather(mWeatherCache.getCityAqi());
                    forecastList.clear();
                    forecastList.addAll(mWeatherCache.getCityAqi().getYbdata());
                    mWeatherForcastAdapter.notifyDataSetChanged();
                    // Takes the first forecast entry whose dateTime equals the current system time
                    // as reformatted by formateYYMMHHTime.
                    for (int x = 0; x < mWeatherCache.getCityAqi().getYbdata().size(); x++) {
                        if (mWeatherCache.getCityAqi().getYbdata().get(x).dateTime.equals(TimeUtils.formateYYMMHHTime(TimeUtils.fromateSystemTime()))) {
                            position = x;
                            break;
                        }
                    }
                    recyclerView.scrollToPosition(position);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            } else {
                // With no cached weather the flag is forced on, so the automatic refresh below
                // always fires on a visible page.
                isNeadUpdate = true;
                tvLastRefreshTime.setText("更新失败");
                tvPObject.setText("--");
                tvPState.setText("--");
                tvPValue.setText("--");
                tvPObjectName.setText("--");
                tvPObjectValue.setText("--");
                tvWStateValue.setText("--");
                tvDTime.setText("未知");
                forecastList.clear();
                mWeatherForcastAdapter.notifyDataSetChanged();
                mWeatherAdapter.setWeather(null);
            }
            // 加载数据
            if (isVisiable && isNeadUpdate) {
                // The refresh is posted 100 ms later, and isNeadUpdate is cleared only then,
                // inside the runnable.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshScrollView.doPullRefreshing(true, 300);
                        isNeadUpdate = false;
                    }
                }, 100);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.weather_fragment;
    }

    @Override
    protected int bindColorPrimary() {
        return R.color.theme_color_primary;
    }

    private void updateWeatherView(WeatherInfo weatherInfo, boolean isFroce) {
        // Shows placeholders when the spider reports the result empty; otherwise it merges the
        // result into mWeatherCache and redraws through bindData.
        if (WeatherSpider.isEmpty(weatherInfo)) {
            if (getActivity() != null) {
                tvLastRefreshTime.setText("更新失败");
            }
            tvPObject.setText("--");
            tvPState.setText("--");
            tvPValue.setText("--");
            tvPObjectName.setText("--");
            tvPObjectValue.setText("--");
            tvWStateValue.setText("--");
            tvDTime.setText("未知");
            // 清空预报
            forecastList.clear();
            mWeatherForcastAdapter.notifyDataSetChanged();
            mWeatherAdapter.setWeather(null);
        } else {
            try {
                // Merging needs the presenter's data: the realtime temperature, name and type,
                // then the forecast at indexes 0 to 6, which is seven Ybdata entries.
                if (mWeatherCache != null) {
                    //进行缓存
                    mWeatherCache.setUpdateTime(System.currentTimeMillis());
                    mWeatherCache.setTemp(weatherInfo.getRealTime().getTemp());
                    mWeatherCache.setWeatherName(weatherInfo.getRealTime().getWeather_name());
                    mWeatherCache.setWeatherType(weatherInfo.getRealTime().getAnimation_type());
                    // 更新前七天的预报
                    for (int x = 0; x <= 6; x++) {
                        mWeatherCache.getCityAqi().getYbdata().get(x).setHightTmp(weatherInfo.getForecast().getTmpHigh(x));
                        mWeatherCache.getCityAqi().getYbdata().get(x).setLowTmp(weatherInfo.getForecast().getTmpLow(x));
                        mWeatherCache.getCityAqi().getYbdata().get(x).setWeatherName(weatherInfo.getForecast().getWeatherNames(x));
                        mWeatherCache.getCityAqi().getYbdata().get(x).setWeatherType(weatherInfo.getForecast().getType(x));
                    }
                }
                // 进行ACache本地缓存
                ACache.get(getActivity()).put(mCurCity.getPostID(), mWeatherCache);
                // The background event with the AQI level and city is sent only from the visible
                // page.
                if (isVisiable) {
                    EventBus.getDefault().post(new WeatherBgEvent(mWeatherCache.getCityAqi().getAqiLevel(), mCurCity.getName(), mCurCity.getPostID()));
                }
                // Redraws from the updated cache; this can also schedule another automatic refresh
                // while isNeadUpdate is set.
                bindData();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // GetDataTask has already ended the refresh before calling here; this ends it again
            // after the redraw.
            mPullRefreshScrollView.onRefreshComplete();
        }
    }

    private GetDataTask mGetDataTask;

    public void loadData() {
        // Needs mCurCity, which bindData reads from the arguments.
        mPresenter.getCityWeather(mCurCity.getPostID());
    }

    /**
     * Fetches a WeatherInfo off the main thread and passes it to updateWeatherView back on the
     * main thread; a failed fetch yields null.
     */
    private class GetDataTask extends AsyncTask<Void, Void, WeatherInfo> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected WeatherInfo doInBackground(Void... params) {
            WeatherInfo temp = null;

            try {
                // The exception is caught so the task still finishes, and onPostExecute then
                // receives null.
                temp = mWeatherSpider.getWeatherInfo(getActivity(), mCurCity.getPostID(), true);
            } catch (Exception e) {
                e.printStackTrace();
                // Toast 只能在主线程显示
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A page the user has left has no context to show it in.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "小米天气获取异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            return temp;
        }

        @Override
        protected void onPostExecute(WeatherInfo result) {
            super.onPostExecute(result);
            // The pull indicator stops before the redraw, whether or not any data arrived.
            mPullRefreshScrollView.onRefreshComplete();
            updateWeatherView(result, true);
        }
    }

    @Override
    public void getCityWeatherSuccess(CityWeather weather) {
        // The presenter's data is kept first, because updateWeatherView merges the spider result
        // into it.
        mWeatherCache = weather;
        // A new task is created each time, since an AsyncTask can run only once; the field lets
        // unbindEvent cancel the latest one.
        mGetDataTask = new GetDataTask();
        mGetDataTask.execute();
    }

    @Override
    public void getCityWeatherFail() {
        mPullRefreshScrollView.onRefreshComplete();
        // A network state of 0 shows the net_error message; any other value shows data_preserving.
        if (NetUtil.getNetworkState(getActivity()) == 0) {
            ToastUtil.show(getActivity(), getString(R.string.net_error), Toast.LENGTH_SHORT);
        } else {
            ToastUtil.show(getActivity(), getString(R.string.data_preserving), Toast.LENGTH_SHORT);
        }
    }
}
