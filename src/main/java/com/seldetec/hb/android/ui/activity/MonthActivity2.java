package com.seldetec.hb.android.ui.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldetec.hb.android.R;
import com.seldetec.hb.android.barcolor.ScreenUtils;
import com.seldetec.hb.android.cache.ACache;
import com.seldetec.hb.android.entity.BarCharData;
import com.seldetec.hb.android.entity.ChartData;
import com.seldetec.hb.android.manager.ServiceApi;
import com.seldetec.hb.android.ui.adpater.ChartDataAdapter;
import com.seldetec.hb.android.ui.adpater.MonthDateAdatper;
import com.seldetec.hb.android.ui.basic.BaseFrameActivity;
import com.seldetec.hb.android.ui.util.TimeUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.MenuDrawer.Type;
import net.simonvt.menudrawer.Position;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MonthActivity2 extends BaseFrameActivity {
	private PullToRefreshListView mPullRefreshListView;
	private ListView mSlideListView;
	private PullToRefreshListView mPullRefreshScrollView;
	private MenuDrawer mMenuDrawer;
	private TextView topTitle;
	private RelativeLayout back;
	private Button btnRight;

	private View viewMenu;
	private View mContentView;
	private MonthDateAdatper mMonthDateAdatper;
	private ArrayList<BarCharData> data = new ArrayList<BarCharData>();
	private FrameLayout mainContent;
	private ChartData mChartData;
	private ChartDataAdapter mChartDataAdapter;
	private ListView mListView;
	private ListView mWebView;
	private String tempDate;
	private ImageView ivTimeMinus;
	private ImageView ivTimeAdd;
	/**
	 * Month offset from the current month. The buttons keep it between -2 and 0.
	 */
	private int temp = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 以下设置透明度，背景等效果
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);

		// The layout must be set before bindViewById looks up its views.
		setContentView(bindResourceId());
		
		tempDate = TimeUtils.getCurrentYYYYMMDD();

		// 以下使当前通知栏透明
		 setTranslucentStatus();

		// Listeners are bound before bindData, which may start a refresh on a cache miss.
		bindViewById();
		bindEventListener();
		bindData();
	}

	@Override
	protected void bindViewById() {
		back = (RelativeLayout) this.findViewById(R.id.rll_common_left_content);
		btnRight = (Button) this.findViewById(R.id.iv_common_right_button);
		topTitle = (TextView) this.findViewById(R.id.tv_common_title);
		ivTimeMinus = (ImageView) this.findViewById(R.id.iv_time_minus);
		ivTimeAdd = (ImageView) this.findViewById(R.id.iv_time_add);
		// At offset 0 there is no later month, so the forward button starts hidden.
		ivTimeAdd.setVisibility(View.INVISIBLE);
		ivTimeAdd.setClickable(false);

		mainContent = (FrameLayout) this.findViewByIds(R.id.layout_content);

		// attach the Menudrawer to your Activity
		mMenuDrawer = MenuDrawer.attach(getActivity(), Type.OVERLAY, Position.RIGHT);

		// Add the MenuDrawer to the content layout
		mainContent.addView(mMenuDrawer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Set the list as the content view of the MenuDrawer
		mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_month, null);
		mPullRefreshScrollView = (PullToRefreshListView) mContentView.findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshScrollView.setLastUpdatedLabel(TimeUtils.fromateSystemTime());
		mPullRefreshScrollView.setPullToRefreshEnabled(true);
		mPullRefreshScrollView.onRefreshComplete();
		mListView = mPullRefreshScrollView.getRefreshableView();
		mChartDataAdapter = new ChartDataAdapter(this);
		mListView.setAdapter(mChartDataAdapter);

		mMenuDrawer.setContentView(mContentView);
		// The menu spans the full screen width.
		mMenuDrawer.setMenuSize(ScreenUtils.getScreenWidth(this));
		// With touch mode off, the menu opens only through btnRight.
		mMenuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);

		viewMenu = LayoutInflater.from(this).inflate(R.layout.layout_month_list, null);
		mPullRefreshListView = (PullToRefreshListView) viewMenu.findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshListView.setLastUpdatedLabel(TimeUtils.fromateSystemTime());
		mPullRefreshListView.setPullToRefreshEnabled(false);
		mPullRefreshListView.onRefreshComplete();
		mSlideListView = mPullRefreshListView.getRefreshableView();
		mMonthDateAdatper = new MonthDateAdatper(this, data);
		mSlideListView.setAdapter(mMonthDateAdatper);

		mMenuDrawer.setMenuView(viewMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mMenuDrawer.setDropShadowColor(R.color.B_black_10);
		mMenuDrawer.setDropShadowSize(1);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void bindEventListener() {
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mMenuDrawer.isMenuVisible()) {
					mMenuDrawer.closeMenu(true);
				} else {
					mMenuDrawer.openMenu(true);
				}
			}
		});

		mPullRefreshScrollView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadData();
			}
		});

		ivTimeMinus.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// After stepping back, a later month can be reached again.
				ivTimeAdd.setClickable(true);
				ivTimeAdd.setVisibility(View.VISIBLE);
				minusDate();
				loadData();
			}
		});

		ivTimeAdd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				ivTimeMinus.setClickable(true);
				ivTimeMinus.setVisibility(View.VISIBLE);
				addDate();
				loadData();
			}
		});
	}

	@Override
	protected void bindData() {
		// tempDate is the cache key, so each month is cached on its own.
		if (ACache.get(this).containsKey(tempDate)) {
			mChartData = (ChartData) ACache.get(this).getAsObject(tempDate);
			mChartDataAdapter.setData(mChartData);
			data.clear();
			data.addAll(mChartData.getMonthData());
			mMonthDateAdatper.notifyDataSetChanged();
			// This expects getMonthData() to hold at least one entry. An empty list throws here.
			topTitle.setText(data.get(0).getDATETIME()+"月报");
		} else {
			mChartDataAdapter.setData(null);
			// On a cache miss the adapter is cleared and a pull refresh is shown to load the
			// month.
			mPullRefreshScrollView.doPullRefreshing(true, 500);
		}

	}

	@Override
	protected int bindResourceId() {
		return R.layout.layout_month_content;
	}

	private void loadData() {
		mPullRefreshScrollView.setLastUpdatedLabel(TimeUtils.fromateSystemTime());
		ServiceApi.getConnection().getMonthData(tempDate, new Callback<ChartData>() {
			@Override
			public void success(ChartData arg0, Response arg1) {
				// After a successful load, further pulls are turned off. failure turns them back
				// on so the user can retry.
				mPullRefreshScrollView.setPullToRefreshEnabled(false);
				mPullRefreshScrollView.onRefreshComplete();

				// Only a response whose msg is "true" is cached and shown. A null msg would throw
				// here.
				if (arg0.getMsg().equals("true")) {
					ACache.get(getActivity()).put(tempDate, arg0);
					// bindData reads the response back from the cache under the same key.
					bindData();
				}
			}

			@Override
			public void failure(RetrofitError arg0) {
				mPullRefreshScrollView.setPullToRefreshEnabled(true);
			}
		});
	}

	/**
	 * Moves one month later. Once the offset is back to 0, the forward button is hidden again.
	 */
	private void addDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		Calendar c = Calendar.getInstance();

		temp +=1;
		if (temp ==0) {
			ivTimeAdd.setClickable(false);
			ivTimeAdd.setVisibility(View.INVISIBLE);
		}
		// Calendar.add carries across years. For example, offset -1 in January gives the previous
		// December.
		c.add(Calendar.MONTH, temp);
		// Keys built here use "yyyy-MM", such as "2024-03" style values computed from now plus the
		// offset.
		tempDate = sdf.format(c.getTime());
	}

	/**
	 * Moves one month earlier. At offset -2, the back button is hidden, so at most two earlier
	 * months are reachable.
	 */
	private void minusDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		Calendar c = Calendar.getInstance();

		temp -=1;
		c.add(Calendar.MONTH, temp);
		
		if (temp == -2) {
			ivTimeMinus.setClickable(false);
			ivTimeMinus.setVisibility(View.INVISIBLE);
		}
		tempDate = sdf.format(c.getTime());
	}
}
