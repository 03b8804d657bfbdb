/*
 * Shows a Baidu map of air-quality stations, with a right-hand drawer holding a web page that is
 * switched by a two-tab radio group. Map moves, zoom-button clicks, location fixes and resuming
 * all lead to loadData. loadData sends the visible bounds and a detail level to the presenter. The
 * presenter answers through getDistictStationSuccess or getDistictStationFail. On success,
 * updateStation redraws all markers as coloured bitmaps built by createMarker, and each marker
 * keeps its station in a bundle. createView reads that station back when a marker is tapped and
 * shows it in an info window. The location and orientation callbacks share mBDLocation,
 * mXDirection and mCurrentAccracy to build the my-location overlay.
 */
package com.seldetec.hb.android.ui.smap.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.common.android.flog.KLog;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.futils.ToastUtil;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.constant.Constants;
import com.seldetec.hb.android.entity.StationsAqi;
import com.seldetec.hb.android.entity.StationsList;
import com.seldetec.hb.android.impl.MyOrientationListener;
import com.seldetec.hb.android.ui.smap.contract.SMapContract;
import com.seldetec.hb.android.ui.smap.model.SMapModel;
import com.seldetec.hb.android.ui.smap.presenter.SMapPresenter;
import com.seldetec.hb.android.ui.util.LocationUtils;
import com.way.weather.plugin.util.NetUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 全省地图
 */


public class SMapActivity extends BaseActivity<SMapPresenter,SMapModel> implements SMapContract.View {

    /**
     * 标题返回
     */
    @Bind(R.id.iv_common_left_img)
    ImageView ivBack;
    /**
     * tab切换
     */
    @Bind(R.id.rg_top)
    RadioGroup mRadioGroup;

    /**
     * 地图左边的布局
     */
    @Bind(R.id.layout_content)
    FrameLayout mainContent;
    /**
     * 抽屉布局
     */
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    /**
     * The drawer that holds the web page; the radio group opens and closes it, and onBackPressed
     * checks whether it is open.
     */
    @Bind(R.id.right_drawer)
    LinearLayout mRightDrawer;
    // 地图
    private View mContentView;

    //加载地图的view
    private MapView mMapView;
    //百度地图
    private BaiduMap mBaiduMap;
    //定位服务
    private ImageButton mIbLocation;
    //百度地图放大
    private ImageButton mBtZoomIn;
    //百度地图缩小
    private ImageButton mBtZoomOut;
    //当前最新数据时间
    private TextView tvDataTime;

    // 网页
    private View viewMenu;
    //加载png网页view
    private WebView mWebView;
    //方向传感器X方向的值
    private int mXDirection;
    //当前的精度
    private float mCurrentAccracy;
    //百度地图传来的数据
    private BDLocation mBDLocation;
    /**
     * 当前定位的模式
     */
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    //布局的宽度和高度
    private int width, height;
    //文字的尺寸
    private float textSize;


    /**
     * Volatile, so reads and writes of this flag are seen across threads.
     */
    private volatile boolean isFristLocation = true;

    /**
     * Bitmaps behind the markers now on the map, kept so the next updateStation can recycle them
     * before making new ones.
     */
    private ArrayList<Bitmap> mMarkerBitmap = new ArrayList<>();


    /**
     * Inflated the first time a marker is tapped and then reused for every info window, together
     * with the three child views below.
     */
    private View mPopView = null;
    private TextView tvState, tvLocation;
    private LinearLayout llyBg;

    @Override
    protected void bindViewById() {
        // The map layout is inflated by hand and added into the left content frame instead of
        // being part of the activity layout.
        mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_map_child, null);
        mainContent.addView(mContentView);
        mMapView = (MapView) mContentView.findViewById(R.id.map);
        mBaiduMap = mMapView.getMap();
        // Drops the MapView's child at index 1 and hides the built-in zoom controls, so the custom
        // zoom buttons found below do the zooming.
        mMapView.removeViewAt(1);
        mMapView.showZoomControls(false);
        mIbLocation = (ImageButton) mContentView.findViewById(R.id.iblocation);
        mBtZoomIn = (ImageButton) mContentView.findViewById(R.id.bt_zoom_in);
        mBtZoomOut = (ImageButton) mContentView.findViewById(R.id.bt_zoom_out);
        tvDataTime = (TextView) mContentView.findViewById(R.id.tv_data_time);
        viewMenu = LayoutInflater.from(this).inflate(R.layout.layout_web, null);
        mWebView = (WebView) viewMenu.findViewById(R.id.webview);
        // The drawer page is loaded from the server host as soon as the views are built, before
        // the drawer is first opened.
        mWebView.loadUrl(Constants.SERVER_HOST + "/phone/p.html");
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mRightDrawer.addView(viewMenu);
        initOritationListener();
        // mCityNameStatus is a field initializer, so it is already set when this runs; location
        // fixes arrive through its update method.
        mLocationUtils = new LocationUtils(this, mCityNameStatus);
        mLocationUtils.startLocation();


        // getDimension returns pixels as a float; the casts truncate width and height, which
        // createMarker uses as the bitmap size.
        width = (int) getResources().getDimension(R.dimen.dimen_rect_width);
        height = (int) getResources().getDimension(R.dimen.dimen_rec_height);
        textSize = getResources().getDimension(R.dimen.dimen_rect_textsize);

    }

    /**
     * Each message triggers one loadData; the handler does not post again, so it never loops on
     * its own.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadData();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        loadData();
        // Loads now, then once more 500 ms later; onPause removes that pending message so it
        // cannot fire while the activity is paused.
        mHander.sendEmptyMessageDelayed(0, 500);

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        mHander.removeMessages(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    private LocationUtils mLocationUtils;

    /**
     * Receives location fixes from LocationUtils; detecting is left empty.
     */
    private LocationUtils.CityNameStatus mCityNameStatus = new LocationUtils.CityNameStatus() {
        @Override
        public void detecting() {

        }

        @Override
        public void update(String city, BDLocation mBDLocation) {
            // Ignores fixes without a location and fixes that arrive before the map view exists.
            if (mBDLocation != null && mMapView != null) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(mBDLocation.getRadius())// 构造定位数据
                        .direction(mXDirection)
                        .latitude(mBDLocation.getLatitude())
                        .longitude(mBDLocation.getLongitude()).build();
                // Stores the fix's accuracy radius so that the orientation callback can rebuild
                // the location data without a new fix.
                mCurrentAccracy = mBDLocation.getRadius();
                mBaiduMap.setMyLocationData(locData);
                BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked);
                MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker);
                mBaiduMap.setMyLocationConfigeration(config);
                // movePoint replaces mBDLocation with fixed coordinates, so the camera recentres
                // on that point rather than on the reported position. The location dot set above
                // stays at the reported position.
                movePoint();
            }

        }
    };

    @Override
    protected void bindEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The map tab closes the drawer and the web tab opens it; any other id does
                // nothing.
                switch (checkedId) {
                    case R.id.rb_map:
                        mDrawerLayout.closeDrawer(mRightDrawer);
                        break;
                    case R.id.rb_web:
                        mDrawerLayout.openDrawer(mRightDrawer);
                        break;
                }

            }
        });
        mIbLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movePoint();
            }
        });
        mBtZoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each zoom button changes the zoom by one step and then reloads, because the
                // bounds and the station level may have changed.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
                loadData();
            }
        });
        mBtZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
                loadData();
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Reloads only when a pan or zoom has finished, not on every intermediate change.
                loadData();
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }
        });
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A RuntimeException from createView, for example a marker whose extra info has no
                // station, is printed and does not crash the click.
                try {
                    createView(marker);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this same WebView and returns true, so navigation stays
                // inside the drawer instead of opening an outside browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private MyOrientationListener myOrientationListener;

    /**
     * Rebuilds the my-location data on each compass reading, using the latest direction and the
     * stored accuracy. It reads mBDLocation, so bindData must have set that field before the first
     * sensor event arrives.
     */
    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(getActivity());
        myOrientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                // The heading is truncated to whole degrees; for example, 123.7 becomes 123.
                mXDirection = (int) x;
                MyLocationData locData = new MyLocationData.Builder().accuracy(mCurrentAccracy)
                        .direction(mXDirection)
                        .latitude(mBDLocation.getLatitude())
                        .longitude(mBDLocation.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked);
                MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker);
                mBaiduMap.setMyLocationConfigeration(config);
            }
        });
    }

    @Override
    protected void bindData() {
        // Starts from fixed coordinates at zoom 8.6, which is below loadData's threshold of 12, so
        // the first request asks for stationLevel 1.
        mBDLocation = new BDLocation();
        mBDLocation.setLongitude(118.769);
        mBDLocation.setLatitude(32.048);
        center2myLoc();
        float maxZoomLevel = 8.6f;
        mBaiduMap.setMapStatus(MapStatusUpdateFactory
                .zoomTo(maxZoomLevel));
        //第一次加载数据
        loadData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_map;
    }

    @Override
    protected void bindPresenter() {
        // Copies the custom map style before the presenter is wired up.
        setMapCustomFile(this);
        mPresenter.setVM(this, mModel);
    }

    /**
     * Copies the asset custom_config.txt into the app's files directory, replacing any older copy,
     * and points MapView's custom style path at it. Read and write errors are only printed, and
     * both streams are closed in finally.
     */
    private void setMapCustomFile(Context context) {
        FileOutputStream out = null;
        InputStream inputStream = null;
        String moduleName = null;
        try {
            inputStream = context.getAssets().open("customConfigdir/custom_config.txt");
            // available() sets the buffer size, and one read call fills it with the whole asset.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            moduleName = context.getFilesDir().getAbsolutePath();
            File f = new File(moduleName + "/custom_config.txt");
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            out = new FileOutputStream(f);
            out.write(b);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        MapView.setCustomMapStylePath(moduleName + "/custom_config.txt");
    }

    /**
     * 移动到定位点
     */
    private void movePoint() {

        // Moves to a second set of fixed coordinates, not the same as those in bindData, resets
        // zoom to 8.6 and reloads. The location-button click and each location fix call this.
        mBDLocation = new BDLocation();
        mBDLocation.setLongitude(119.1279375);
        mBDLocation.setLatitude(32.9454525);
        center2myLoc();
        float maxZoomLevel = 8.6f;
        mBaiduMap.setMapStatus(MapStatusUpdateFactory
                .zoomTo(maxZoomLevel));
        loadData();
    }

    /**
     * back时
     */
    @Override
    public void onBackPressed() {
        // While the drawer is open and the page has history, Back steps the page back; otherwise
        // it does the default, which finishes the activity.
        if (mDrawerLayout.isDrawerOpen(mRightDrawer) && mWebView.canGoBack()) {
            mWebView.goBack();//返回上一页面
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 设置中心点到我的位置
     */
    private void center2myLoc() {
        // Pans with an animation to whatever mBDLocation holds at the time; callers set the zoom
        // right after this.
        LatLng ll = new LatLng(mBDLocation.getLatitude(),
                mBDLocation.getLongitude());
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLng(ll);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * 更新站点
     *
     * @param mStationsList
     */
    public void updateStation(ArrayList<StationsAqi> mStationsList) {
        // Old marker bitmaps are recycled and forgotten before mBaiduMap.clear removes every
        // overlay, so each call starts from an empty map.
        for (int i = 0; i < mMarkerBitmap.size(); i++) {
            mMarkerBitmap.get(i).recycle();
        }
        mMarkerBitmap.clear();
        //清除所有地图元素
        mBaiduMap.clear();
        for (int x = 0; x < mStationsList.size(); x++) {
            // Text levels map to colours; 重度 and 严重 share one colour. Any other level keeps -1,
            // which as an ARGB int is opaque white.
            int color = -1;
            if (mStationsList.get(x).getAqiLevel().equals("优")) {
                color = Color.parseColor("#ff58c423");
            } else if (mStationsList.get(x).getAqiLevel().equals("良")) {
                color = Color.parseColor("#d2b71e");
            } else if (mStationsList.get(x).getAqiLevel().equals("轻度")) {
                color = Color.parseColor("#ffff851b");
            } else if (mStationsList.get(x).getAqiLevel().equals("中度")) {
                color = Color.parseColor("#fffc2529");
            } else if (mStationsList.get(x).getAqiLevel().equals("重度")) {
                color = Color.parseColor("#ff8c2039");
            } else if (mStationsList.get(x).getAqiLevel().equals("严重")) {
                color = Color.parseColor("#ff8c2039");
            }
            Bitmap item = createMarker(mStationsList.get(x).getAqi(), color);
            mMarkerBitmap.add(item);
            BitmapDescriptor bd = BitmapDescriptorFactory
                    .fromBitmap(item);
            LatLng mLatLng = new LatLng(mStationsList.get(x).getLatitude(), mStationsList.get(x).getLongitude());
            // Moves each marker 30 screen pixels up from its station. For example, a station drawn
            // at (200, 400) gets its marker at the LatLng under (200, 370). The shift depends on
            // the map's zoom at the moment it is worked out.
            Point point = mBaiduMap.getProjection().toScreenLocation(mLatLng);
            point.y -= 30;
            LatLng mNewLatLng = mBaiduMap.getProjection().fromScreenLocation(point);
            MarkerOptions ooC = new MarkerOptions().position(mNewLatLng).icon(bd);
            //保存自定义的数据的数据
            Bundle bundle = new Bundle();
            // The station is stored under "DATA" so that createView can read it back from the
            // tapped marker.
            bundle.putSerializable("DATA", mStationsList.get(x));
            ooC.extraInfo(bundle);
            //在地图上画
            mBaiduMap.addOverlay(ooC);
        }

    }


    /**
     * 当覆盖物被点击时
     *
     * @param marker
     */
    public void createView(Marker marker) {
        // Reads back the station that updateStation stored under "DATA".
        StationsAqi item = (StationsAqi) marker.getExtraInfo().get("DATA");
        if (mPopView == null) {
            mPopView = LayoutInflater.from(this).inflate(R.layout.layout_pop_view, null);
            tvState = (TextView) mPopView.findViewById(R.id.tv_state);
            tvLocation = (TextView) mPopView.findViewById(R.id.tv_location);
            llyBg = (LinearLayout) mPopView.findViewById(R.id.lly_bg);
        }
        //设置空气质量
        tvState.setText(item.getAqiLevel());
        //设置AQI站点地名
        tvLocation.setText(item.getStationName());
        //设置Pop的背景颜色
        if (item.getAqiLevel().equals("优")) {
            llyBg.setBackgroundResource(R.drawable.drawable_leftcircle_bg_you);
        } else if (item.getAqiLevel().equals("良")) {
            llyBg.setBackgroundResource(R.drawable.drawable_leftcircle_bg_liang);
        } else if (item.getAqiLevel().equals("轻度")) {
            llyBg.setBackgroundResource(R.drawable.drawable_leftcircle_bg_qingdu);
        } else if (item.getAqiLevel().equals("中度")) {
            llyBg.setBackgroundResource(R.drawable.drawable_leftcircle_bg_zhongdu01);
        } else if (item.getAqiLevel().equals("重度")) {
            llyBg.setBackgroundResource(R.drawable.drawable_leftcircle_bg_zhongdu02);
        } else if (item.getAqiLevel().equals("严重")) {
            llyBg.setBackgroundResource(R.drawable.drawable_leftcircle_bg_yanzhong);

        }

        // Anchors the reused pop view at the marker's position with a vertical offset of -60;
        // showing it replaces any info window already on screen.
        InfoWindow mInfoWindow = new InfoWindow(mPopView, marker.getPosition(), -60);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    public void moveView() {

    }


    /**
     * 从视图上加载数据
     */
    public void loadData() {
        KLog.i("level:" + mBaiduMap.getMapStatus().zoom);
        int stationLevel;
        // A zoom above 12 asks for stationLevel 2 and anything else for 1. For example, 8.6 and
        // exactly 12 both give 1, while 13 gives 2.
        if (mBaiduMap.getMapStatus().zoom > 12) {
            stationLevel = 2;
        } else {
            stationLevel = 1;
        }
        // The visible bounds go to the presenter in the order west longitude, east longitude,
        // south latitude, north latitude.
        mPresenter.getDistictStation(mBaiduMap.getMapStatus().bound.southwest.longitude,
                mBaiduMap.getMapStatus().bound.northeast.longitude,
                mBaiduMap.getMapStatus().bound.southwest.latitude,
                mBaiduMap.getMapStatus().bound.northeast.latitude, stationLevel);

    }

    /**
     * 创建地图覆盖物
     *
     * @param text
     * @param color
     * @return
     */
    public Bitmap createMarker(String text, int color) {
        //创建视图
        Bitmap marker = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Draws on a width-by-height bitmap; bindViewById must have set both, and each must be
        // positive for createBitmap to succeed.
        Canvas canvas = new Canvas(marker);
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // Fake bold is set on the shared paint, so it applies to the text drawn later as well.
        paint.setFakeBoldText(true);
        canvas.drawRoundRect(rect, 10, 10, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        paint.setTextAlign(Paint.Align.CENTER);
        // Centres the text vertically by placing the baseline midway between the rectangle edges,
        // corrected by the font extents. For example, with height 40, fm.top -30 and fm.bottom 8,
        // the baseline is (0 + 40 - 8 + 30) / 2 = 31.
        int baseLine = (int) ((rect.bottom + rect.top - fm.bottom - fm.top) / 2);
        canvas.drawText(text, rect.centerX(), baseLine, paint);
        return marker;
    }


    @Override
    public void getDistictStationSuccess(StationsList stations) {
        // A null list or a list with no stations leaves the current markers and the time label as
        // they are.
        if (stations != null && stations.getStationsAqi() != null) {
            //显示最新同步数据时间
            tvDataTime.setVisibility(View.VISIBLE);
            tvDataTime.setText("最新数据：" + stations.getDateTime());
            // Every successful response replaces all markers, whatever the zoom level.
            updateStation(stations.getStationsAqi());
        }
    }

    @Override
    protected int bindColorPrimary() {
        // Gives BaseActivity the theme's primary colour.
        return R.color.theme_color_primary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which lets the base class set up first.
        setTranslucentStatus();
    }

    @Override
    public void getDistictStationFail() {
        // When NetUtil reports network state 0, the net_error message is shown; any other state
        // shows the data_preserving message.
        if (NetUtil.getNetworkState(SMapActivity.this) == 0) {
            ToastUtil.show(SMapActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT);
        } else {
            ToastUtil.show(SMapActivity.this, getString(R.string.data_preserving), Toast.LENGTH_SHORT);
        }
    }

}
