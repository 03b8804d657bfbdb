/*
 * Shows air-quality stations as colored markers on a Baidu map, with a web page in a right-side
 * drawer that the top radio group opens and closes. Each time the map settles, is zoomed with the
 * buttons, is recentered or the activity resumes, loadData sends the visible bounds and a detail
 * level to ServiceApi. Its callback passes the returned stations to updateStation, which draws one
 * rounded, labelled bitmap per station with createMarker and stores the station in the marker for
 * createView's info window. The location fix and the orientation sensor both rebuild the "my
 * location" overlay, sharing the last accuracy and heading through fields.
 */
package com.seldetec.hb.android.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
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
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.barcolor.ScreenUtils;
import com.seldetec.hb.android.entity.StationsAqi;
import com.seldetec.hb.android.entity.StationsList;
import com.seldetec.hb.android.impl.MyOrientationListener;
import com.seldetec.hb.android.impl.MyOrientationListener.OnOrientationListener;
import com.seldetec.hb.android.manager.ServiceApi;
import com.seldetec.hb.android.ui.basic.BaseFrameActivity;
import com.seldetec.hb.android.ui.util.LocationUtils;
import com.insthub.common.debug.L;

import java.util.ArrayList;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.MenuDrawer.Type;
import net.simonvt.menudrawer.Position;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Views are looked up in bindViewById before bindEventListener attaches listeners to them, so
 * onCreate must keep that order.
 */
public class SMapActivity extends BaseFrameActivity {
    private ImageView ivBack;
    private RadioGroup mRadioGroup;
    private FrameLayout mainContent;
    private MenuDrawer mMenuDrawer;
    private View viewMenu;
    private WebView mWebView;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private BDLocation mBDLocation;
    private volatile boolean isFristLocation = true;
    private LocationMode mCurrentMode = LocationMode.NORMAL;
    private ImageButton mIbLocation;
    private View mContentView;
    /**
     * Radius of the last location fix, kept so orientation changes can rebuild the location data
     * without a new fix.
     */
    private float mCurrentAccracy;
    /**
     * Marker bitmaps from the last refresh, held so the next updateStation can recycle them before
     * drawing new ones.
     */
    private ArrayList<Bitmap> mMarkerBitmap = new ArrayList<Bitmap>();
    private View mPopView = null;
    private TextView tvState;
    private TextView tvLocation;
    private TextView tvValue;
    private LinearLayout llyBg;
    private LocationUtils mLocationUtils;
    private ImageButton mBtZoomIn;
    private ImageButton mBtZoomOut;
    // 方向传感器X方向的值
    private int mXDirection;
    private MyOrientationListener myOrientationListener;
    /**
     * Width, height and text size of each marker bitmap, read from dimension resources in
     * bindViewById.
     */
    private int width;
    private int height;
    private float textSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(bindResourceId());
        bindViewById();
        bindEventListener();
        bindData();
    }

    @Override
    protected void bindViewById() {
        ivBack = (ImageView) findViewByIds(R.id.iv_common_left_img);
        mRadioGroup = (RadioGroup) findViewByIds(R.id.rg_top);
        mainContent = (FrameLayout) findViewByIds(R.id.layout_content);
        // The drawer overlays the content from the right and is placed inside the layout's content
        // frame rather than replacing the whole window.
        mMenuDrawer = MenuDrawer.attach(getActivity(), Type.OVERLAY,
                Position.RIGHT);
        mainContent.addView(mMenuDrawer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mContentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_map_child, null);
        mMapView = (MapView) mContentView.findViewById(R.id.map);
        mBaiduMap = mMapView.getMap();
        mMapView.removeViewAt(1);
        mMapView.showZoomControls(false);
        mIbLocation = (ImageButton) mContentView.findViewById(R.id.iblocation);
        mBtZoomIn = (ImageButton) mContentView.findViewById(R.id.bt_zoom_in);
        mBtZoomOut = (ImageButton) mContentView.findViewById(R.id.bt_zoom_out);
        // The map layout is the drawer's content and the web page is its menu, so closing the menu
        // shows the map.
        mMenuDrawer.setContentView(mContentView);
        // Menu width equals the screen width, so the opened web page covers the map fully.
        mMenuDrawer.setMenuSize(ScreenUtils.getScreenWidth(this));
        // Swipe gestures are off, so only the radio group in bindEventListener opens or closes the
        // drawer.
        mMenuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
        viewMenu = LayoutInflater.from(this).inflate(R.layout.layout_web, null);
        mWebView = (WebView) viewMenu.findViewById(R.id.webview);
        mWebView.loadUrl("http://203.0.113.10:8080/phone/p.html");
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mMenuDrawer.setMenuView(viewMenu, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMenuDrawer.setDropShadowColor(getResources().getColor(R.color.B_black_10));
        mMenuDrawer.setDropShadowSize(1);
        initOritationListener();
        // Location updates go to mCityNameStatus, which refreshes the map's location overlay.
        mLocationUtils = new LocationUtils(this, mCityNameStatus);
        mLocationUtils.startLocation();
        width = (int) getResources().getDimension(R.dimen.dimen_rect_width);
        height = (int) getResources().getDimension(R.dimen.dimen_rec_height);
        textSize = getResources().getDimension(R.dimen.dimen_rect_textsize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        loadData();
        // Schedules one extra reload 500 ms after resuming; onPause removes it if it has not fired
        // yet.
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

    /**
     * Any message reloads the stations; only what 0 is used, by onResume and onPause.
     */
    private Handler mHander = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadData();
        }
    };
    private LocationUtils.CityNameStatus mCityNameStatus = new LocationUtils.CityNameStatus() {

        @Override
        public void detecting() {

        }

        @Override
        public void update(String city, BDLocation location) {

            if (location != null && mMapView != null) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(mXDirection)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                // Stored so the orientation listener can reuse this accuracy.
                mCurrentAccracy = location.getRadius();
                mBaiduMap.setMyLocationData(locData);
                BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                        .fromResource(R.drawable.navi_map_gps_locked);
                MyLocationConfiguration config = new MyLocationConfiguration(
                        mCurrentMode, true, mCurrentMarker);
                mBaiduMap.setMyLocationConfigeration(config);

                movePoint();
            }
        }
    };

    @Override
    protected void bindEventListener() {
        ivBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRadioGroup
                .setOnCheckedChangeListener(new OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // rb_web opens the drawer menu (the web page) and rb_map closes it; other
                        // ids are ignored.
                        switch (checkedId) {
                            case R.id.rb_map:
                                mMenuDrawer.closeMenu(true);
                                break;
                            case R.id.rb_web:
                                mMenuDrawer.openMenu(true);
                                break;
                        }
                    }
                });
        mIbLocation.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                movePoint();
            }


        });
        mBtZoomIn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The status-change listener below also reloads when the zoom finishes, so a
                // button press can send more than one request.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory
                        .zoomIn());
                loadData();
            }
        });
        mBtZoomOut.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory
                        .zoomOut());
                loadData();
            }
        });
        mBaiduMap.setOnMapStatusChangeListener(new OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Reloads only when a gesture or animation finishes, not on each intermediate
                // frame.
                loadData();
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }
        });
        mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                // A marker with no station bundle or an unexpected value would throw here; the
                // exception is printed and the click handling still returns.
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
                // Loads every link inside this WebView so the page history grows and onBackPressed
                // can step back through it.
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

    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(getActivity());
        myOrientationListener
                .setOnOrientationListener(new OnOrientationListener() {
                    @Override
                    public void onOrientationChanged(float x) {
                        // The heading is truncated to whole degrees and stored so the next
                        // location fix reuses it.
                        mXDirection = (int) x;
                        // 构造定位数据
                        MyLocationData locData = new MyLocationData.Builder()
                                .accuracy(mCurrentAccracy)
                                        // 此处设置开发者获取到的方向信息，顺时针0-360
                                .direction(mXDirection)
                                .latitude(mBDLocation.getLatitude())
                                .longitude(mBDLocation.getLongitude()).build();
                        // 设置定位数据
                        mBaiduMap.setMyLocationData(locData);
                        // 设置自定义图标
                        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                                .fromResource(R.drawable.navi_map_gps_locked);
                        MyLocationConfiguration config = new MyLocationConfiguration(
                                mCurrentMode, true, mCurrentMarker);
                        mBaiduMap.setMyLocationConfigeration(config);
                    }
                });

    }

    @Override
    protected void bindData() {
        // Seeds mBDLocation before the first centering so center2myLoc and the orientation
        // listener have coordinates to use.
        mBDLocation = new BDLocation();
        mBDLocation.setLongitude(118.769);
        mBDLocation.setLatitude(32.048);
        center2myLoc();
        // Zoom 8.6 is below the threshold of 12 in loadData, so the first request asks for level 1
        // stations.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(8.6f));
        loadData();
    }

    /**
     * Replaces mBDLocation with fixed coordinates, recenters, resets zoom to 8.6 and reloads; the
     * location button and each location fix both end here.
     */
    private void movePoint() {
        mBDLocation = new BDLocation();
        mBDLocation.setLongitude(119.1279375);
        mBDLocation.setLatitude(32.9454525);
        center2myLoc();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(8.6f));
        loadData();
    }

    @Override
    protected int bindResourceId() {
        return R.layout.layout_map;
    }

    @Override
    public void onBackPressed() {
        // While the web page is showing and has history, back steps back in the page; otherwise it
        // falls through to the default back behavior.
        if (mMenuDrawer.isMenuVisible()) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Animates rather than jumps, so the bounds read by a loadData right after this may still be
     * the old ones; the status-change listener reloads when the animation ends.
     */
    private void center2myLoc() {
        LatLng ll = new LatLng(mBDLocation.getLatitude(),
                mBDLocation.getLongitude());
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);
    }

    public void updateStation(ArrayList<StationsAqi> mStationsList) {
        // Old marker bitmaps are recycled and forgotten before the map's overlays are cleared and
        // new markers are added.
        for (int i = 0; i < mMarkerBitmap.size(); i++) {
            mMarkerBitmap.get(i).recycle();
        }
        mMarkerBitmap.clear();
        mBaiduMap.clear();
        // An empty list leaves the map with no markers; each station adds one bitmap and one
        // overlay.
        for (int x = 0; x < mStationsList.size(); x++) {
            // Stays -1 (opaque white as an ARGB int) when the level string matches none of the six
            // AQI labels; the last two labels share one color.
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
            BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(item);
            LatLng mLatLng = new LatLng(mStationsList.get(x).getLatitude(),
                    mStationsList.get(x).getLongitude());
            // Projects the station to screen pixels, moves it 30 px up and converts back, so the
            // marker sits above the point at the current zoom; for a station at screen (200, 400)
            // the marker goes to the LatLng under (200, 370).
            Point point = mBaiduMap.getProjection().toScreenLocation(mLatLng);
            point.y -= 30;
            LatLng mNewLatLng = mBaiduMap.getProjection().fromScreenLocation(
                    point);
            MarkerOptions ooC = new MarkerOptions().position(mNewLatLng).icon(
                    bd);
            Bundle bundle = new Bundle();
            // Stored under "DATA", the key createView reads back when the marker is tapped.
            bundle.putSerializable("DATA", mStationsList.get(x));
            ooC.extraInfo(bundle);
            mBaiduMap.addOverlay(ooC);
        }
    }

    public void createView(Marker marker) {
        // Reads back the StationsAqi stored by updateStation; a missing bundle throws, which the
        // marker click listener catches.
        StationsAqi item = (StationsAqi) marker.getExtraInfo().get("DATA");
        // The popup layout is inflated once and its text views are reused for every later tap.
        if (mPopView == null) {
            mPopView = LayoutInflater.from(this).inflate(
                    R.layout.layout_pop_view, null);
            tvState = (TextView) mPopView.findViewById(R.id.tv_state);
            tvLocation = (TextView) mPopView.findViewById(R.id.tv_location);
            tvValue = (TextView) mPopView.findViewById(R.id.tv_value);
            llyBg = (LinearLayout) mPopView.findViewById(R.id.lly_bg);
        }
        tvState.setText(item.getAqiLevel());
        tvLocation.setText(item.getStationName());
        tvValue.setText(item.getAqi());
        // Picks a background drawable per AQI label; an unknown label keeps whatever background
        // the previous tap set.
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
        // The -60 y offset places the window above the marker's position.
        InfoWindow mInfoWindow = new InfoWindow(mPopView, marker.getPosition(),
                -60);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    public void moveView() {

    }

    private Callback<StationsList> callback = new Callback<StationsList>() {

        @Override
        public void success(StationsList stations, Response response) {
            // A null body or a null station list leaves the current markers in place; failures are
            // ignored the same way.
            if (stations != null && stations.getStationsAqi() != null) {
                updateStation(stations.getStationsAqi());
            }
        }

        @Override
        public void failure(RetrofitError error) {

        }
    };

    public void loadData() {
        L.i("level:" + mBaiduMap.getMapStatus().zoom);
        // Above zoom 12 the request uses level 2, otherwise level 1; zoom 12.0 gives 1 and 13
        // gives 2.
        int stationLevel = 1;
        if (mBaiduMap.getMapStatus().zoom > 12) {
            stationLevel = 2;
        } else {
            stationLevel = 1;
        }
        // Bounds are passed as west and east longitude, then south and north latitude, taken from
        // the visible region.
        ServiceApi.getConnection().getDistictStation(
                mBaiduMap.getMapStatus().bound.southwest.longitude,
                mBaiduMap.getMapStatus().bound.northeast.longitude,
                mBaiduMap.getMapStatus().bound.southwest.latitude,
                mBaiduMap.getMapStatus().bound.northeast.latitude,
                stationLevel, callback);

    }

    /**
     * 绘制带文字的圆角标记图
     *
     * @param text  标记上显示的文字
     * @param color 背景颜色
     * @return 标记位图
     */
    public Bitmap createMarker(String text, int color) {
        // Each call makes a new bitmap of the resource-defined size; updateStation keeps it so it
        // can be recycled on the next refresh.
        Bitmap marker = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(marker);
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setFakeBoldText(true);
        // Fills the whole bitmap with a rectangle whose corners have a 10 px radius.
        canvas.drawRoundRect(rect, 10, 10, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        paint.setTextAlign(Align.CENTER);
        // Centers the text vertically: with height 40, fm.top -20 and fm.bottom 5, the baseline is
        // (40 + 0 - 5 + 20) / 2 = 27.5, truncated to 27.
        int baseLine = (int) ((rect.bottom + rect.top - fm.bottom - fm.top) / 2);
        // Center alignment makes the x coordinate the text's midpoint, so the label is centered
        // horizontally.
        canvas.drawText(text, rect.centerX(), baseLine, paint);
        return marker;
    }

}
