/*
 * Runs the main weather screen: a ViewPager of per-city weather pages in front, and a sliding side
 * menu that lists the saved cities with add and delete controls. The list mTmpCities is the shared
 * state. It is loaded from SystemUtils and fed to both the pager adapter and the menu adapter, and
 * its post IDs are sent through ServiceApi to fetch AQI levels, which are written back into the
 * same City objects and saved. EventBus events cross-fade the background to match the weather and
 * open a dialog of district forecasts. The selected page index is persisted under
 * "INSTANCESTATE_TAB", so adding, deleting or relaunching lands on a sensible page.
 */
package com.seldetec.hb.android.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.location.BDLocation;
import com.external.android.view.sliding.BaseSlidingFragmentActivity;
import com.external.android.view.sliding.SlidingMenu;
import com.external.eventbus.EventBus;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.barcolor.SystemBarTintManager;
import com.seldetec.hb.android.common.DoubleClickExitHelper;
import com.seldetec.hb.android.constant.Constants;
import com.seldetec.hb.android.entity.City;
import com.seldetec.hb.android.entity.CityBreviary;
import com.seldetec.hb.android.entity.DistrictEvent;
import com.seldetec.hb.android.entity.DistrictItem;
import com.seldetec.hb.android.entity.DistrictWeather;
import com.seldetec.hb.android.entity.WeatherBgEvent;
import com.seldetec.hb.android.manager.ServiceApi;
import com.seldetec.hb.android.manager.ThemeManager;
import com.seldetec.hb.android.ui.adpater.DistrictAdapter;
import com.seldetec.hb.android.ui.adpater.TempCityListAdapter;
import com.seldetec.hb.android.ui.adpater.WeatherPagerAdapter;
import com.seldetec.hb.android.ui.basic.BasePreference;
import com.seldetec.hb.android.ui.util.LocationUtils;
import com.seldetec.hb.android.ui.util.NetUtil;
import com.seldetec.hb.android.ui.util.SystemUtils;
import com.seldetec.hb.android.ui.util.Utils;
import com.seldetec.hb.android.ui.widget.DialogWidget;
import com.insthub.common.debug.L;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Also serves as the click listener for the menu's delete buttons. onClick expects the clicked
 * view to carry the city under R.id.city_data and its index under R.id.city_position.
 */
public class MainActivity extends BaseSlidingFragmentActivity implements OnClickListener {

    private Context context;
    private ImageView ivMenu, ivRight;
    private TextView mTitleTextView;
    private CirclePageIndicator mCirclePageIndicator;
    private WeatherPagerAdapter mFragmentAdapter;
    private ViewPager mViewPager;
    private int mPagerPosition;
    private int mPagerOffsetPixels;
    private View dialogView;
    private ProgressBar progressBar;
    protected SlidingMenu mSlidingMenu;
    private ImageView ivAddStation, ivDeleteStation;
    private ListView mTempListView;
    private TempCityListAdapter mTempCityListAdapter;
    private Boolean openOrClose = false;

    /**
     * initCitys refills this list in place with clear and addAll rather than replacing it. The
     * object passed to TempCityListAdapter at construction therefore remains the one this class
     * fills and mutates.
     */
    private ArrayList<City> mTmpCities = new ArrayList<City>();
    protected LocationUtils mLocationUtils;
    private DoubleClickExitHelper mDoubleClickExitHelper;
    private ImageView ivWeatherBg, ivHomeBgAlpha;
    /**
     * Written by BGRunnable.run and read again when the fade ends, so the overlay ends up showing
     * the same bitmap as the layer below it.
     */
    private Bitmap mBgBitmap;
    /**
     * Created lazily and then reused. A pending instance is removed from mHandler before it is
     * reposted, so rapid weather changes collapse into a single background change.
     */
    private BGRunnable mBgRunnable;
    /**
     * Last weather key applied to the background, persisted under "WEATHER". processWeatherEvent
     * compares incoming events against it, so a repeated weather value does nothing.
     */
    private String currentWeather = "默认";
    /**
     * Progress dialog built once on the first location request. It is shown while locating and
     * dismissed in mCityNameStatus.update whether or not the city is found.
     */
    private Dialog lbsDialog;

    private ViewPager districtViewPager;
    private com.viewpagerindicator.CirclePageIndicator mDistrictIndicator;
    private City curCity;
    private TextView mDistrictState;
    /**
     * Replaced each time a district dialog is built. Both retrofit callbacks check isShowing on it
     * to decide whether a result still belongs to a visible dialog.
     */
    private SweetAlertDialog mSweetAlertDialog = null;
    private DistrictAdapter districtAdapter;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // requestFeature must come before any content is set, because Android throws if it is
        // called after setContentView. That is why it precedes the layout from bindResourceId.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The behind view and the menu settings are set before the content view. bindViewById must
        // run before bindEventListener, because the listeners attach to the views it finds.
        initSlidingMenu();
        setContentView(bindResourceId());
        bindViewById();
        bindEventListener();
        registerEvent();
        bindData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEvent in onCreate, so the bus stops delivering events to a destroyed
        // activity.
        unRegisterEvent();
    }

    /**
     * Has no message handling of its own. It is used only to post delayed Runnables on the main
     * thread: the background change and the page jump after the menu closes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void bindViewById() {
        ivMenu = (ImageView) findViewByIds(R.id.iv_common_left_img);
        ivRight = (ImageView) findViewByIds(R.id.iv_common_right_img);
        ivRight.setVisibility(View.VISIBLE);
        mTitleTextView = (TextView) findViewByIds(R.id.location_city_textview);

        mViewPager = (ViewPager) findViewByIds(R.id.main_viewpager);
        mFragmentAdapter = new WeatherPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mFragmentAdapter);
        // Keeps two pages on each side of the current one alive. Moving between nearby cities
        // therefore does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(2);

        mCirclePageIndicator = (CirclePageIndicator) findViewByIds(R.id.indicator);
        // Page changes are observed through the indicator's listener in bindEventListener, not on
        // the pager directly.
        mCirclePageIndicator.setViewPager(mViewPager);

        ivAddStation = (ImageView) findViewByIds(R.id.add_city);
        ivDeleteStation = (ImageView) findViewByIds(R.id.edit_station);
        mTempListView = (ListView) findViewByIds(R.id.menu_civil_station_list);
        mTempCityListAdapter = new TempCityListAdapter(this, mTmpCities);
        mTempListView.setAdapter(mTempCityListAdapter);

        ivWeatherBg = (ImageView) findViewByIds(R.id.weather_background);
        ivHomeBgAlpha = (ImageView) findViewByIds(R.id.weather_background_blurred);

        // Restores the last weather key, so a matching background is visible before any
        // WeatherBgEvent arrives.
        currentWeather = BasePreference.getPrefString(context, "WEATHER", "默认");
        ivWeatherBg.setImageBitmap(ThemeManager.getInstance(MainActivity.this).getDefaultWeatherBg(currentWeather));
    }

    /**
     * The strings name the handler methods below. Renaming processWeatherEvent or
     * processDistrictEvent requires changing these strings too.
     */
    public void registerEvent() {
        EventBus.getDefault().register(this, "processWeatherEvent",
                WeatherBgEvent.class);
        EventBus.getDefault().register(this, "processDistrictEvent",
                DistrictEvent.class);
    }

    public void unRegisterEvent() {
        EventBus.getDefault().unregister(this, WeatherBgEvent.class);
        EventBus.getDefault().unregister(this, DistrictEvent.class);
    }

    /**
     * Acts only when the weather differs from currentWeather, so two events with the same weather
     * in a row trigger work once. A change also requests the AQI for the event's city alone. The
     * City built here exists only to carry that post ID into updateStation.
     */
    public void processWeatherEvent(WeatherBgEvent event) {
        if (!event.getWeather().equals(currentWeather)) {
            currentWeather = event.getWeather();
            BasePreference.setPrefString(context, "WEATHER", currentWeather);
            // If a previous runnable is still waiting, removeCallbacks cancels it before the new
            // weather is stored. Two events within 200 ms therefore show only the later
            // background.
            if (mBgRunnable == null)
                mBgRunnable = new BGRunnable();
            else
                mHandler.removeCallbacks(mBgRunnable);
            mBgRunnable.update(event.getWeather());
            mHandler.postDelayed(mBgRunnable, 200);
            ArrayList<City> cities = new ArrayList<City>();
            cities.add(new City(event.getName(), event.getPostId(), 0));
            updateStation(cities);
        }

    }

    private void bindEventListener() {
        ivDeleteStation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles delete mode in the menu list. Closing the menu and onResume both force
                // it back off.
                mTempCityListAdapter.setEdit(!mTempCityListAdapter.getEdit());
            }
        });
        ivAddStation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // KEY_ADD_CITY is handled in onActivityResult.
                startActivityForResult(new Intent(MainActivity.this, SelectCtiyActivity.class), Constants.KEY_ADD_CITY);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        ivMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu button and the map button both navigate. The map screen opens through
                // the local startActivity helper, which adds the slide animation.
                getSlidingMenu().showMenu(true);
            }
        });
        ivRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SMapActivity.class);
            }
        });

        mCirclePageIndicator.setOnPageChangeListener(new CirclePageIndicator.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The bounds check guards only the title. curCity is taken from mTmpCities at the
                // same position.
                if (position < mFragmentAdapter.getCount()) {
                    mTitleTextView.setText(mFragmentAdapter.getPageTitle(position));
                }
                curCity = mTmpCities.get(position);
                // Persists the selected page so a relaunch returns to it. onClick and
                // onActivityResult adjust this same key when cities are removed or added.
                BasePreference.setPrefInt(context, "INSTANCESTATE_TAB", position);
                mTempCityListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                mPagerPosition = position;
                mPagerOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mTempListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The menu is closed with animation first. The page jump is posted 430 ms later
                // instead of running immediately, and is done without smooth scrolling. position
                // is final so the Runnable can capture it.
                mSlidingMenu.showContent(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(position, false);
                    }
                }, 430);
            }
        });
        getSlidingMenu().setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
                // Leaving the menu ends edit mode, so delete controls are not still showing the
                // next time it opens.
                mTempCityListAdapter.setEdit(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mTempCityListAdapter != null) {
            mTempCityListAdapter.setEdit(false);
        }
        // Locating starts only when no city is saved and no auto-located city name is stored. On a
        // first launch with empty storage both hold. onClick clears the stored name when the last
        // city is deleted, which allows locating again.
        if (mTmpCities.size() == 0 && TextUtils.isEmpty(BasePreference.getPrefString(this, "key_auto_location_city", ""))) {
            startLocation(mCityNameStatus);
        }
    }

    /**
     * Rebuilds everything from storage: reloads the city list, fills the pager, then requests AQI
     * for every city. It is called from onCreate, after a successful location and after a
     * deletion.
     */
    private void bindData() {
        long mDoTime = 0;
        mDoTime = System.currentTimeMillis();
        initCitys();
        initFragment();
        updateStation(mTmpCities);
    }

    private void initCitys() {
        mTmpCities.clear();
        mTmpCities.addAll(SystemUtils.getTmpCities(getApplicationContext()));
        mTempCityListAdapter.notifyDataSetChanged();
    }

    /**
     * The indicator is visible only with two or more pages. A stored tab beyond the list falls
     * back to 0. For example, a saved tab of 5 with 3 cities opens page 0. An empty list clears
     * the pager and shows "--" as the title.
     */
    private void initFragment() {
        mFragmentAdapter.addAllItems(mTmpCities);
        mCirclePageIndicator.notifyDataSetChanged();
        if (mTmpCities.isEmpty()) {
            mViewPager.removeAllViews();
            mTitleTextView.setText("--");
        } else {
            if (mTmpCities.size() > 1) {
                mCirclePageIndicator.setVisibility(View.VISIBLE);
            } else {
                mCirclePageIndicator.setVisibility(View.INVISIBLE);
            }
            int defaultTab = BasePreference.getPrefInt(this, "INSTANCESTATE_TAB", 0);
            if (defaultTab > mTmpCities.size() - 1)
                defaultTab = 0;
            mViewPager.setCurrentItem(defaultTab, false);
            mTitleTextView.setText(mFragmentAdapter.getPageTitle(defaultTab));
        }
    }

    /**
     * Appends a single page instead of rebuilding the pager. It relies on onActivityResult having
     * stored the old list size as the tab, which equals the new city's index. For example, with 2
     * cities the tab is saved as 2, the list grows to 3, 2 passes the range check, and the pager
     * opens the new page.
     */
    public void addFragment(City item) {
        mFragmentAdapter.addItem(item);
        mCirclePageIndicator.notifyDataSetChanged();
        if (mTmpCities.size() > 1) {
            mCirclePageIndicator.setVisibility(View.VISIBLE);
        } else {
            mCirclePageIndicator.setVisibility(View.INVISIBLE);
        }
        int defaultTab = BasePreference.getPrefInt(this, "INSTANCESTATE_TAB", 0);
        if (defaultTab > mTmpCities.size() - 1)
            defaultTab = 0;
        mViewPager.setCurrentItem(defaultTab, false);
        mTitleTextView.setText(mFragmentAdapter.getPageTitle(defaultTab));

    }


    private int bindResourceId() {
        return R.layout.slidingmenu_content;
    }

    private void initSlidingMenu() {
        // 双击退出菜单功能
        mDoubleClickExitHelper = new DoubleClickExitHelper(this);

        // 初始化还没滑动的时候的预留空间布局
        int width = 0;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;

        // 设置SlidingMenu的布局资源ID
        setBehindContentView(R.layout.slidingmenu_menu);

        // getSlidingMenu在BaseSlidingFragmentActivity定义
        mSlidingMenu = getSlidingMenu();

        // 设置滑动模式,SlidingMenu.LEFT、SlidingMenu.RIGHT或SlidingMenu.LEFT_RIGHT(左右都可以滑动出菜单)
        mSlidingMenu.setMode(0);
        mSlidingMenu.setFadeDegree(1f);
        // 设置SlidingMenu中的View是否有滑动时候渐变的效果，true、false
        mSlidingMenu.setFadeEnabled(true);
        // The menu behind scrolls at a third of the content's rate while sliding.
        mSlidingMenu.setBehindScrollScale(0.333f);
        // 设置滑动时在SlidingMenu界面所表现出的阴影的宽度
        mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        // 设置菜单出付后剩余的预留界面的宽度
        mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置触摸屏幕的模式
        mSlidingMenu.setTouchModeAbove(2);

        mSlidingMenu.setShadowDrawable(R.drawable.sidebar_right_shadow);
    }

    /**
     * Applies only on KitKat and later, where FLAG_TRANSLUCENT_STATUS exists. It makes the status
     * bar translucent and tints it with one colour through SystemBarTintManager, with
     * navigation-bar tinting turned off.
     */
    @SuppressLint("NewApi")
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setTintColor(Color.parseColor("#ff1b4de2"));
            tintManager.setNavigationBarTintColor(Color.parseColor("#ff1b4de2"));
            tintManager.setStatusBarTintColor(Color.parseColor("#ff1b4de2"));

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While openOrClose is false, each back press shows the exit hint and lets
        // DoubleClickExitHelper decide whether the key is consumed. While it is true, back is
        // swallowed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!openOrClose) {
                showCustomToast(getString(R.string.back_exit_tips), R.id.fragment_layout);
                return mDoubleClickExitHelper.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void showCustomToast(String pMsg, int view_position) {
        Toast.makeText(this, pMsg, Toast.LENGTH_SHORT).show();
    }

    protected void startLocation(LocationUtils.CityNameStatus cityNameStatus) {
        // A network state of 0 from NetUtil stops here with the net_error toast, and no location
        // is attempted.
        if (NetUtil.getNetworkState(this) == 0) {
            Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // LocationUtils is created once with the first callback it is given. Later calls reuse it
        // whatever argument they pass. The isStarted check prevents a second start and a second
        // dialog.
        if (mLocationUtils == null) {
            mLocationUtils = new LocationUtils(this, cityNameStatus);
        }
        if (!mLocationUtils.isStarted()) {
            mLocationUtils.startLocation();
            if (lbsDialog == null) {
                lbsDialog = DialogWidget.createDialog(this, "", "正在定位...");
            }
            lbsDialog.show();
        }
    }

    protected void stopLocation() {
        if (mLocationUtils != null) {
            if (mLocationUtils.isStarted()) {
                mLocationUtils.stopLocation();
            }
        }
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only a successful return from the city picker opened with KEY_ADD_CITY is handled.
            // Other request codes and cancelled results change nothing.
            case Constants.KEY_ADD_CITY:
                L.i("刷新TempCityList列表");
                if (resultCode == RESULT_OK) {
                    // The old size is stored as the tab before reloading, because it is the index
                    // the added city takes in the reloaded list.
                    BasePreference.setPrefInt(this, "INSTANCESTATE_TAB", mTmpCities.size());
                    long rr = System.currentTimeMillis();
                    initCitys();
                    // The last city of the reloaded list is treated as the one just added. It gets
                    // its own page and its own AQI request, so the other cities are not fetched
                    // again.
                    addFragment(mTmpCities.get(mTmpCities.size() - 1));
                    ArrayList<City> cities = new ArrayList<City>();
                    cities.add(mTmpCities.get(mTmpCities.size() - 1));
                    updateStation(cities);
                    System.out.println("55---------------:" + (System.currentTimeMillis() - rr));
                }
                break;
        }
    }

    /**
     * Builds a fresh dialog and fresh views on every event, replacing the fields that the district
     * callback writes to. The request is sent from onShowed, so results reach a dialog that is
     * already visible. The progress bar stays visible until the callback hides it.
     */
    public void processDistrictEvent(DistrictEvent event) {
        context = this;
        mSweetAlertDialog = new SweetAlertDialog(context);
        dialogView = LayoutInflater.from(context).inflate(R.layout.layout_district, null);
        districtViewPager = (ViewPager) dialogView.findViewById(R.id.district_viewpager);
        mDistrictIndicator = (CirclePageIndicator) dialogView.findViewById(R.id.district_indicator);
        progressBar = (ProgressBar) dialogView.findViewById(R.id.tv_dialog_progressbar);
        mDistrictState = (TextView) dialogView.findViewById(R.id.tv_empty_content);
        mDistrictState.setVisibility(View.GONE);
        districtAdapter = new DistrictAdapter(this);
        districtViewPager.setAdapter(districtAdapter);
        mDistrictIndicator.setViewPager(districtViewPager);
        Button button = (Button) dialogView.findViewById(R.id.btSure);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSweetAlertDialog.dismiss();
            }
        });
        // Dialog size is the window width minus 100 px by 80% of the window height. A 1080 x 1920
        // window gives 980 x 1536.
        mSweetAlertDialog.addCustomContentView(dialogView, Utils.getWindowWidth(context) - 100, (int) (Utils.getWindowHeight(context) * 0.8));
        progressBar.setVisibility(View.VISIBLE);
        // 对话框显示后请求区域天气
        mSweetAlertDialog.setOnShowedListener(new SweetAlertDialog.OnSweetShowListener() {
            @Override
            public void onShowed() {
                ServiceApi.getConnection().getDistrictWeather("", callback);
            }
        });

        if (!mSweetAlertDialog.isShowing()) {
            mSweetAlertDialog.show();
        }
    }

    /**
     * Builds the same dialog shell from layout_district. It does not wire the pager or send any
     * request, and its onShowed listener does nothing.
     */
    private void buildDistrictWarn() {
        context = this;
        mSweetAlertDialog = new SweetAlertDialog(context);
        dialogView = LayoutInflater.from(context).inflate(R.layout.layout_district, null);
        mSweetAlertDialog.addCustomContentView(dialogView, Utils.getWindowWidth(context) - 100, (int) (Utils.getWindowHeight(context) * 0.8));
        mSweetAlertDialog.setOnShowedListener(new SweetAlertDialog.OnSweetShowListener() {
            @Override
            public void onShowed() {

            }
        });

        if (!mSweetAlertDialog.isShowing()) {
            mSweetAlertDialog.show();
        }
    }


    /**
     * Joins post IDs with commas and no trailing separator, so IDs A, B and C become "A,B,C". An
     * empty list returns without a request. cbcallback applies the reply only to cities still
     * present in mTmpCities.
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
        ServiceApi.getConnection().getCityListWeather(sb.toString(), cbcallback);

    }

    private LocationUtils.CityNameStatus mCityNameStatus = new LocationUtils.CityNameStatus() {
        @Override
        public void detecting() {

        }

        @Override
        public void update(String lCityName, BDLocation location) {
            // An empty post ID from the database lookup means the located name is not a known
            // city, so only the no_this_city toast is shown. Otherwise the name is stored, which
            // stops onResume from locating again, the city is saved, and bindData rebuilds the
            // screen around it.
            City cctt = SystemUtils.getLocationCityFromDB(MainActivity.this, lCityName);
            if (lbsDialog != null && lbsDialog.isShowing()) {
                lbsDialog.dismiss();
            }
            if (TextUtils.isEmpty(cctt.getPostID())) {
                Toast.makeText(MainActivity.this, R.string.no_this_city, Toast.LENGTH_SHORT).show();
            } else {
                BasePreference.setPrefString(MainActivity.this, "key_auto_location_city", lCityName);
                SystemUtils.addOrUpdateLocationCity(MainActivity.this, cctt);
                showCustomToast(String.format(getResources().getString(R.string.get_location_scuess), lCityName), 1);
                bindData();
            }
        }
    };

    @Override
    public void onClick(View view) {
        try {
            City deleteItem = (City) view.getTag(R.id.city_data);
            int deletePos = (Integer) view.getTag(R.id.city_position);
            // Adjusts the stored tab before removing the city. Deleting before the tab shifts it
            // down: with 4 cities, tab 2 and deletePos 0, the tab becomes 1 and stays on the same
            // city. Deleting the selected last city also steps back: with 4 cities and tab 3,
            // deleting 3 gives tab 2. Deleting the selected second-to-last city keeps the tab,
            // which then points at the city that moves into that slot.
            int positon = BasePreference.getPrefInt(this, "INSTANCESTATE_TAB", 0);
            if (mTmpCities.size() == 1) {
            } else if (mTmpCities.size() > 1) {
                if (deletePos < positon) {
                    BasePreference.setPrefInt(this, "INSTANCESTATE_TAB", positon - 1);
                } else if (deletePos == positon && mTmpCities.size() - 2 <= deletePos) {
                    if (mTmpCities.size() - 1 == deletePos)
                        BasePreference.setPrefInt(this, "INSTANCESTATE_TAB", positon - 1);
                    else if (mTmpCities.size() - 2 < deletePos)
                        BasePreference.setPrefInt(this, "INSTANCESTATE_TAB", positon - 1);
                }
            }

            // Removes the city by post ID from the in-memory list and then from storage. bindData
            // afterwards reloads the list from storage.
            for (int x = 0; x < mTmpCities.size(); x++) {
                if (mTmpCities.get(x).getPostID().equals(deleteItem.getPostID())) {
                    mTmpCities.remove(x);
                }
            }
            SystemUtils.deleteTempCity(this, deleteItem.getPostID());
            mTempCityListAdapter.notifyDataSetChanged();
            bindData();
            // With no city left, the auto-location key is cleared so onResume may locate again,
            // and the city picker opens under KEY_ADD_CITY.
            if (mTmpCities.size() == 0) {
                BasePreference.setPrefString(context, "key_auto_location_city", "");
                startActivityForResult(new Intent(this, SelectCtiyActivity.class), Constants.KEY_ADD_CITY);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }


    /**
     * Cross-fades the background in two layers. run puts the new bitmap into ivWeatherBg
     * underneath and fades ivHomeBgAlpha, which still shows the previous bitmap, from opaque to
     * clear over 800 ms. Because the animation does not keep its end state, the overlay becomes
     * opaque again at the end, now showing the new bitmap, so the next change fades from it.
     */
    public class BGRunnable implements Runnable {
        public static final String TAG = "BgChangeTask";
        /**
         * Set through update before each post. run reads it only when it fires, so the latest
         * value wins.
         */
        String weatherCode;

        public void update(String mWeatherWmap) {
            this.weatherCode = mWeatherWmap;
        }

        @Override
        public void run() {
            final AlphaAnimation alphaAnimation1 = new AlphaAnimation(1f, 0f);
            alphaAnimation1.setDuration(800);
            alphaAnimation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ivHomeBgAlpha.setImageBitmap(mBgBitmap);
                }
            });

            L.i("当前天气编码：" + weatherCode);
            mBgBitmap = ThemeManager.getInstance(MainActivity.this).getDefaultWeatherBg(weatherCode);
            ivWeatherBg.setImageBitmap(mBgBitmap);
            ivHomeBgAlpha.startAnimation(alphaAnimation1);
        }
    }


    /**
     * Results that arrive after the dialog is gone are dropped. The forecast items are copied from
     * fiveDayYb into a new list before being handed to the cleared adapter.
     */
    retrofit.Callback<DistrictWeather> callback = new retrofit.Callback<DistrictWeather>() {
        @Override
        public void success(DistrictWeather districtWeather, Response response) {
            // Results arriving after the dialog was dismissed are dropped.
            if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()) {
                progressBar.setVisibility(View.GONE);
                districtAdapter.clearData();
                ArrayList<DistrictItem> districtItemList = new ArrayList<DistrictItem>();
                for (int x = 0; x < districtWeather.getFiveDayYb().size(); x++) {
                    districtItemList.add(districtWeather.getFiveDayYb().get(x));
                }
                districtAdapter.updateData(districtItemList);
            }
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            // A failure ends the progress and shows the empty state.
            if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()) {
                progressBar.setVisibility(View.GONE);
                mDistrictState.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Matches each returned AQI entry to a saved city by comparing the city ID with the post ID,
     * stopping at the first match. It then saves the whole list and refreshes the menu. A null
     * reply or a failure leaves the AQI levels unchanged.
     */
    retrofit.Callback<CityBreviary> cbcallback = new retrofit.Callback<CityBreviary>() {
        @Override
        public void success(CityBreviary cityBreviary, Response response) {
            if (cityBreviary != null) {
                for (int x = 0; x < cityBreviary.getCitysAqi().size(); x++) {
                    for (int i = 0; i < mTmpCities.size(); i++) {
                        if (cityBreviary.getCitysAqi().get(x).getCityId().equals(mTmpCities.get(i).getPostID())) {
                            mTmpCities.get(i).setAqiLevel((cityBreviary.getCitysAqi().get(x).getAqiLevel()));
                            break;
                        }
                    }
                }
                SystemUtils.addToTmpCityTableList(MainActivity.this, mTmpCities);
                mTempCityListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void failure(RetrofitError retrofitError) {

        }
    };

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * Extras are attached only when a bundle is given. The slide animation matches the other
     * forward transitions in this class.
     */
    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
