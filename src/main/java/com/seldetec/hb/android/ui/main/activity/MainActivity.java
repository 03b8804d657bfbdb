/*
 * Main weather screen: a pager with one page per saved city, a side drawer listing those cities
 * with their air-quality levels, and a full-screen background that cross-fades when the weather
 * key changes. Startup runs through the base class hooks bindViewById, bindEvent and bindData,
 * while the presenter reports results back through getCityListWeatherSuccess. mTmpCities is the
 * shared city list behind the drawer, the pager and the tab index saved under "INSTANCESTATE_TAB".
 * Weather and status-bar changes arrive as bus events. On first launch with no cities, the device
 * location picks a city, and every page of data is then rebuilt.
 */
package com.seldetec.hb.android.ui.main.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.common.android.fcache.ACache;
import com.common.android.fsp.BasePreference;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CircleNavigator;
import com.common.android.futils.ScreenInfo;
import com.common.extend.eventbus.EventBus;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.common.DoubleClickExitHelper;
import com.seldetec.hb.android.constant.Constants;
import com.seldetec.hb.android.entity.City;
import com.seldetec.hb.android.entity.CityBreviary;
import com.seldetec.hb.android.entity.CityWeather;
import com.seldetec.hb.android.entity.DistrictWeather;
import com.seldetec.hb.android.entity.StateBarEvent;
import com.seldetec.hb.android.entity.WeatherBgEvent;
import com.seldetec.hb.android.manager.ThemeManager;
import com.seldetec.hb.android.ui.main.adapter.TempCityListAdapter;
import com.seldetec.hb.android.ui.main.adapter.WeatherPagerAdapter;
import com.seldetec.hb.android.ui.main.contract.MainContract;
import com.seldetec.hb.android.ui.main.model.MainModel;
import com.seldetec.hb.android.ui.main.presenter.MainPresenter;
import com.seldetec.hb.android.ui.selectcity.activity.SelectCtiyActivity;
import com.seldetec.hb.android.ui.setting.activity.SettingActivity;
import com.seldetec.hb.android.ui.smap.activity.SMapActivity;
import com.seldetec.hb.android.ui.util.LocationUtils;
import com.seldetec.hb.android.ui.util.SystemUtils;
import com.seldetec.hb.android.ui.widget.DialogWidget;
import com.way.weather.plugin.util.NetUtil;

import java.util.ArrayList;

public class MainActivity extends BaseActivity<MainPresenter, MainModel>
        implements View.OnClickListener, MainContract.View {

    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.left_drawer)
    LinearLayout mLeftDrawer;

    @Bind(R.id.iv_common_left_img)
    public ImageView ivMenu;

    @Bind(R.id.iv_common_right_img)
    public ImageView ivRight;

    @Bind(R.id.main_viewpager)
    public ViewPager mViewPager;

    @Bind(R.id.indicator)
    public CircleNavigator mCirclePageIndicator;

    @Bind(R.id.rll_top_title)
    RelativeLayout rllTopTitle;

    @Bind(R.id.city_top_bar)
    RelativeLayout cityTopBar;

    @Bind(R.id.weather_background)
    ImageView ivWeatherBg;

    private WeatherPagerAdapter mFragmentAdapter;
    private TempCityListAdapter mTempCityListAdapter;

    private DoubleClickExitHelper mDoubleClickExitHelper;
    /**
     * Read only in onKeyDown: while false, Back goes through the double-press exit helper; while
     * true, Back is consumed.
     */
    private Boolean openOrClose = false;
    private ImageView ivAddStation;
    private ListView mTempListView;

    private TextView tvSetting;
    private City curCity;
    private ImageView ivDeleteStation;
    /**
     * Ordered saved cities; a list index matches a pager position and a drawer row, so all three
     * must change together.
     */
    private ArrayList<City> mTmpCities = new ArrayList<>();
    /**
     * Key of the background now shown; it is saved under "WEATHER" so the next launch starts on
     * the same image.
     */
    private String currentWeather = "默认";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEvent();
    }

    /**
     * Runs before bindEvent, so every view used by the listeners there already exists.
     */
    @Override
    protected void bindViewById() {
        // Creates the double-press exit helper that onKeyDown relies on.
        initSlidingMenu();

        DrawerArrowDrawable indicator = new DrawerArrowDrawable(this);
        indicator.setColor(Color.WHITE);
        ivMenu.setImageDrawable(indicator);
        ivRight.setVisibility(View.VISIBLE);

        mViewPager = (ViewPager) findViewByIds(R.id.main_viewpager);
        mFragmentAdapter = new WeatherPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mFragmentAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby cities do not
        // reload on swipe.
        mViewPager.setOffscreenPageLimit(3);

        mCirclePageIndicator.setViewPager(mViewPager);
        ivAddStation = (ImageView) findViewByIds(R.id.add_city);
        ivDeleteStation = (ImageView) findViewByIds(R.id.edit_station);
        tvSetting = (TextView) findViewByIds(R.id.tv_setting);
        mTempListView = (ListView) findViewByIds(R.id.menu_civil_station_list);

        mTempCityListAdapter = new TempCityListAdapter(this, mTmpCities);
        mTempListView.setAdapter(mTempCityListAdapter);
        currentWeather = BasePreference.getPrefString(this, "WEATHER", "默认");
        // Passing the same drawable twice makes the cross-fade a no-op, so the saved background
        // simply appears without animation.
        changeWeatherBg(getWeatherDrawable(currentWeather), getWeatherDrawable(currentWeather));
        //主页顶部
        rllTopTitle.setPadding(0, ScreenInfo.getStatusBarHeight(this), 0, 0);
        cityTopBar.setPadding(0, ScreenInfo.getStatusBarHeight(this), 0, 0);
    }

    /**
     * The handler methods are given by name, so processWeatherEvent and processDistrictEvent must
     * keep these exact names.
     */
    public void registerEvent() {
        EventBus.getDefault().register(this, "processWeatherEvent", WeatherBgEvent.class);
        EventBus.getDefault().register(this, "processDistrictEvent", StateBarEvent.class);
    }

    public void unRegisterEvent() {
        EventBus.getDefault().unregister(WeatherBgEvent.class);
        EventBus.getDefault().unregister(StateBarEvent.class);
    }

    /**
     * Acts only when the weather key differs, which avoids a redundant fade and network request
     * when the same city's weather repeats.
     */
    public void processWeatherEvent(WeatherBgEvent event) {
        if (!event.getWeather().equals(currentWeather)) {

            BasePreference.setPrefString(this, "WEATHER",
                    event.getWeather());
            // The fade must be built before currentWeather is overwritten, because it starts from
            // the old key's drawable.
            changeWeatherBg(getWeatherDrawable(currentWeather), getWeatherDrawable(event.getWeather()));
            currentWeather = event.getWeather();

            // Refreshes the air-quality level for just the city named in the event.
            ArrayList<City> cities = new ArrayList<>();
            cities.add(new City(event.getName(), event.getPostId(), 0));
            updateStation(cities);
        }
    }

    @Override
    protected void bindEvent() {
        registerEvent();
        ivDeleteStation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Toggles the drawer list between normal and delete mode; onClick handles the
                // delete taps made in that mode.
                mTempCityListAdapter.setEdit(!mTempCityListAdapter.getEdit());

            }
        });
        ivAddStation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // KEY_ADD_CITY is handled in onActivityResult, which selects the newly added
                // city.
                startActivityForResult(new Intent(MainActivity.this,
                        SelectCtiyActivity.class), Constants.KEY_ADD_CITY);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        });

        tvSetting.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                startActivity(SettingActivity.class);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        });

        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(mLeftDrawer);
                // A network state of 0 is treated as offline: levels are cleared and saved instead
                // of requested. Online, every saved city is refreshed at once.
                if (NetUtil.getNetworkState(MainActivity.this.getActivity()) == 0) {
                    for (int i = 0; i < mTmpCities.size(); i++) {
                        mTmpCities.get(i).setAqiLevel(null);
                        SystemUtils.addToTmpCityTableList(MainActivity.this, mTmpCities);
                        mTempCityListAdapter.notifyDataSetChanged();
                    }
                } else
                    updateStation(mTmpCities);

            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SMapActivity.class);
            }
        });

        mCirclePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions beyond the adapter's count leave curCity as it was.
                if (position < mFragmentAdapter.getCount()) {
                    curCity = mTmpCities.get(position);
                }
                // Saving the tab here is what lets initFragment and addFragment reopen the last
                // viewed city.
                BasePreference.setPrefInt(MainActivity.this.getActivity(),
                        "INSTANCESTATE_TAB", position);
                mTempCityListAdapter.notifyDataSetChanged();
                // Switching pages re-themes the background from cached weather only; the cached
                // city's AQI level is used as the weather key, and nothing is fetched.
                if (ACache.get(MainActivity.this).containsKey(curCity.getPostID())) {
                    CityWeather mWeatherCache = (CityWeather) ACache.get(MainActivity.this).getAsObject(curCity.getPostID());
                    if (mWeatherCache != null) {
                        MainActivity.this.processWeatherEvent(new WeatherBgEvent(mWeatherCache.getCityAqi().getAqiLevel(), curCity.getName(), curCity.getPostID()));
                    }
                }
            }
        });

        mTempListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position,
                                    long id) {

                mDrawerLayout.closeDrawer(mLeftDrawer);
                // switch pages only after the drawer has closed
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Jumps without animation to the tapped city's page.
                        mViewPager.setCurrentItem(position, false);
                    }
                }, 400);

            }
        });

        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing the drawer always leaves delete mode, so it never reopens with delete
                // controls showing.
                mTempCityListAdapter.setEdit(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null-checked because the adapter is created only in bindViewById.
        if (mTempCityListAdapter != null)
            mTempCityListAdapter.setEdit(false);
        // Starts location only when no city is saved and no located city was ever recorded;
        // onClick clears that record when the last city is deleted.
        if (mTmpCities.size() == 0 && TextUtils.isEmpty(BasePreference.getPrefString(this, "key_auto_location_city", "")))
            startLocation(mCityNameStatus);
    }

    /**
     * Order matters: load the cities, build pages from them, then request their air-quality
     * levels. The location callback calls this again to rebuild everything.
     */
    @Override
    protected void bindData() {

        initCitys();
        initFragment();
        updateStation(mTmpCities);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.slidingmenu_content;
    }


    /**
     * Clears and refills the same list object rather than replacing it, so existing holders of
     * mTmpCities see the new contents.
     */
    private void initCitys() {
        mTmpCities.clear();
        mTmpCities.addAll(SystemUtils.getTmpCities(this
                .getApplicationContext()));
        mTempCityListAdapter.notifyDataSetChanged();
    }

    /**
     * Restores the saved tab, falling back to 0 when it is out of range; for example, with 3
     * cities a saved tab of 5 becomes 0. With no cities, the pager's views are removed.
     */
    private void initFragment() {

        mFragmentAdapter.addAllItems(mTmpCities);
        mCirclePageIndicator.notifyDataSetChanged();
        if (mTmpCities.isEmpty()) {
            mViewPager.removeAllViews();
        } else {
            int defaultTab = BasePreference.getPrefInt(this, "INSTANCESTATE_TAB", 0);
            if (defaultTab > mTmpCities.size() - 1) {
                defaultTab = 0;
            }
            mViewPager.setCurrentItem(defaultTab, false);
        }
    }

    /**
     * Used after a city is added. onActivityResult first saves the old city count as the tab, so
     * the new last city is selected: with 2 cities the tab is set to 2, the reload yields 3
     * cities, 2 ≤ 2, and page 2 opens.
     */
    public void addFragment(City item) {
        mFragmentAdapter.addItem(item);
        mCirclePageIndicator.notifyDataSetChanged();
        int defaultTab = BasePreference.getPrefInt(this, "INSTANCESTATE_TAB", 0);
        if (defaultTab > mTmpCities.size() - 1) {
            defaultTab = 0;
        }
        mViewPager.setCurrentItem(defaultTab, false);
    }

    private void initSlidingMenu() {
        mDoubleClickExitHelper = new DoubleClickExitHelper(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only a Back key press is intercepted; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!openOrClose) {
                showCustomToast(getString(R.string.back_exit_tips), R.id.fragment_layout);
                result = mDoubleClickExitHelper.onKeyDown(keyCode, event);
            } else {
                result = true;
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    public void showCustomToast(String pMsg, int view_position) {
        Toast.makeText(this, pMsg, Toast.LENGTH_SHORT).show();
    }

    /********************
     * 定位相关
     ***************************/
    protected void startLocation(LocationUtils.CityNameStatus cityNameStatus) {
        if (NetUtil.getNetworkState(this) == 0) {
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
        } else {
            if (mLocationUtils == null) {
                mLocationUtils = new LocationUtils(this, cityNameStatus);
            }
            if (!mLocationUtils.isStarted()) {
                mLocationUtils.startLocation();
                if (lbsDialog == null) {
                    lbsDialog = DialogWidget.createDialog(this,
                            "", "正在定位...");
                }
                lbsDialog.show();
            }
        }
    }

    /**
     * Stops location only when a locator exists and is running, so it can be called at any time.
     */
    protected void stopLocation() {
        if (mLocationUtils != null) {
            if (mLocationUtils.isStarted()) {
                mLocationUtils.stopLocation();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Constants.KEY_ADD_CITY:
                if (resultCode == RESULT_OK) {
                    // Must come before initCitys and addFragment, which read this tab value back;
                    // see addFragment for the worked example.
                    BasePreference.setPrefInt(this, "INSTANCESTATE_TAB",
                            mTmpCities.size());
                    initCitys();
                    // The newly chosen city is taken to be last in the reloaded list.
                    addFragment(mTmpCities.get(mTmpCities.size() - 1));
                    ArrayList<City> cities = new ArrayList<>();
                    cities.add(mTmpCities.get(mTmpCities.size() - 1));
                    updateStation(cities);
                }
                break;
        }
    }

    public void processDistrictEvent(StateBarEvent event) {

        // Maps the event ratio to an alpha from 0 to 255 on the translucent top bar; a ratio of
        // 0.5 gives Math.round(127.5) = 128.
        int newAlpha = Math.round(event.getRatio() * 255);
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.black_trans30));
        colorDrawable.setAlpha(newAlpha);
        rllTopTitle.setBackground(colorDrawable);
    }

    /**
     * Joins the cities' postIDs with commas and makes one presenter request; for example, IDs A, B
     * and C become "A,B,C". An empty list sends nothing.
     */
    public void updateStation(ArrayList<City> cityList) {
        if (cityList.size() == 0)
            return;
        StringBuffer sb = new StringBuffer();
        for (int x = 0; x < cityList.size(); x++) {
            sb.append(cityList.get(x).getPostID());
            if (x != cityList.size() - 1) {
                sb.append(",");
            }
        }
        mPresenter.getCityListWeather(sb.toString());
    }

    @Override
    public void getCityListWeatherSuccess(CityBreviary cityBreviary) {
        // Both branches match each returned entry by city id against the saved cities, update the
        // first match, and then save and refresh the drawer. Offline, the levels are cleared;
        // online, the returned level is copied. A null result changes nothing.
        if (NetUtil.getNetworkState(getActivity()) == 0 && cityBreviary != null) {
            for (int x = 0; x < cityBreviary.getCitysAqi().size(); x++) {
                for (int i = 0; i < mTmpCities.size(); i++) {
                    if (cityBreviary.getCitysAqi().get(x).getCityId().equals(mTmpCities.get(i).getPostID())) {
                        mTmpCities.get(i).setAqiLevel(null);
                        // stop scanning once the city is matched
                        i = 1000;
                    }
                }
            }
            SystemUtils.addToTmpCityTableList(this, mTmpCities);
            mTempCityListAdapter.notifyDataSetChanged();
        } else if (cityBreviary != null) {
            for (int x = 0; x < cityBreviary.getCitysAqi().size(); x++) {
                for (int i = 0; i < mTmpCities.size(); i++) {
                    if (cityBreviary.getCitysAqi().get(x).getCityId().equals(mTmpCities.get(i).getPostID())) {
                        mTmpCities.get(i).setAqiLevel(cityBreviary.getCitysAqi().get(x).getAqiLevel());
                        // stop scanning once the city is matched
                        i = 1000;
                    }
                }
            }
            SystemUtils.addToTmpCityTableList(this, mTmpCities);
            mTempCityListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getDistrictWeatherSuccess(DistrictWeather obj) {

    }


    @Override
    protected void bindPresenter() {
        mPresenter.setVM(this, mModel);
    }

    private Dialog lbsDialog;
    protected LocationUtils mLocationUtils;
    /**
     * Used only to delay the page switch after a drawer item tap.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Location callback: resolves the located name to a stored city, closes the progress dialog,
     * and either reports an unknown city or saves it and rebuilds the screen.
     */
    private LocationUtils.CityNameStatus mCityNameStatus = new LocationUtils.CityNameStatus() {

        @Override
        public void update(String cityName, BDLocation location) {
            City city = SystemUtils.getLocationCityFromDB(MainActivity.this, cityName);
            // locations outside the province fall back to its capital
            if (!city.getProvince().equals("江苏"))
                city = SystemUtils.getLocationCityFromDB(MainActivity.this, "南京");
            if (lbsDialog != null && lbsDialog.isShowing()) {
                lbsDialog.dismiss();
            }

            if (TextUtils.isEmpty(city.getPostID())) {
                Toast.makeText(MainActivity.this, R.string.no_this_city, Toast.LENGTH_SHORT).show();
            } else {
                // The raw located name is recorded, even when the fallback city was used, and this
                // record stops onResume from locating again.
                BasePreference.setPrefString(MainActivity.this, "key_auto_location_city", cityName);
                SystemUtils.addOrUpdateLocationCity(MainActivity.this, city);
                MainActivity.this.showCustomToast(String.format(getResources().getString(R.string.get_location_scuess), cityName), 1);
                MainActivity.this.bindData();
            }

        }

        @Override
        public void detecting() {

        }
    };

    /**
     * Handles delete taps from the drawer rows, which carry the City and its position as view
     * tags. A missing or mistyped tag throws a RuntimeException, which is printed and swallowed,
     * so nothing is removed.
     */
    @Override
    public void onClick(View view) {
        try {
            City deleteItem = (City) view.getTag(R.id.city_data);
            int deletePos = (Integer) view.getTag(R.id.city_position);

            // keep the saved tab index pointing at a valid page after removal
            int positon = BasePreference.getPrefInt(this, "INSTANCESTATE_TAB", 0);
            // With one city left, the tab is untouched; the list empties and the city picker opens
            // below.
            if (mTmpCities.size() == 1) {

            } else if (mTmpCities.size() > 1) {
                // Deleting a city before the saved tab shifts it back by one. Deleting the saved
                // tab's own city moves back only when it is last: with 4 cities, tab 3 becomes 2,
                // while deleting tab 1 keeps 1, which now shows the following city.
                if (deletePos < positon) {
                    BasePreference.setPrefInt(this, "INSTANCESTATE_TAB", positon - 1);
                } else if (deletePos == positon) {
                    if (mTmpCities.size() - 2 <= deletePos) {

                        if (mTmpCities.size() - 1 == deletePos) {
                            BasePreference.setPrefInt(this, "INSTANCESTATE_TAB", positon - 1);
                        } else if (mTmpCities.size() - 2 < deletePos) {
                            BasePreference.setPrefInt(this, "INSTANCESTATE_TAB", positon - 1);
                        }
                    }
                }
            }
            mTmpCities.remove(deletePos);
            SystemUtils.deleteTempCity(this, deleteItem.getPostID());
            mTempCityListAdapter.notifyDataSetChanged();
            // Rebuilds the pages from the shortened list and restores the adjusted tab.
            initFragment();
            // Deleting the last city clears the located-city record and forces the user to pick a
            // new one.
            if (mTmpCities.size() == 0) {
                BasePreference.setPrefString(getActivity(), "key_auto_location_city", "");
                startActivityForResult(new Intent(this, SelectCtiyActivity.class), Constants.KEY_ADD_CITY);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }

        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both overloads open the target screen with the same slide-in animation; a null bundle adds
     * no extras.
     */
    @Override
    protected void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, cls);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Stacks the two drawables and cross-fades from cur to target over 700 ms.
     */
    public void changeWeatherBg(Drawable cur, Drawable target) {
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{cur, target});
        td.setCrossFadeEnabled(true);
        ivWeatherBg.setImageDrawable(td);
        td.startTransition(700);

    }


    /**
     * The weather key selects the home background through ThemeManager; the same key is saved in
     * preferences and compared in processWeatherEvent.
     */
    public Drawable getWeatherDrawable(String level) {
        return ThemeManager.getInstance(this).getHomeBg(level);
    }
}
