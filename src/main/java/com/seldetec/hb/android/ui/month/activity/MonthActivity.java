/*
 * Shows the month report of one month: chart items in a pull-to-refresh list, and that month's day
 * items in a right drawer that btnRight opens. BaseActivity creates MonthPresenter and MonthModel,
 * then calls bindPresenter, bindViewById, bindEvent and bindData in that order, so the listeners
 * exist before bindData may start a refresh. bindData reads the reply that ACache holds under
 * tempDate. On a miss it starts a pull, which calls loadData, and getMonthDataSuccess caches the
 * reply under tempDate and calls bindData again. The arrows move monthOffset between -2 and 0, and
 * each move recomputes tempDate and asks the presenter again.
 */
package com.seldetec.hb.android.ui.month.activity;

import android.support.v4.widget.DrawerLayout;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.android.fcache.ACache;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.futils.ToastUtil;
import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.common.extend.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.common.extend.pulltorefresh.PullToRefreshListView;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.BarCharData;
import com.seldetec.hb.android.entity.ChartData;
import com.seldetec.hb.android.entity.MouthChartData;
import com.seldetec.hb.android.ui.month.adapter.ChartDataAdapter;
import com.seldetec.hb.android.ui.month.adapter.MonthDateAdatper;
import com.seldetec.hb.android.ui.month.contract.MonthContract;
import com.seldetec.hb.android.ui.month.model.MonthModel;
import com.seldetec.hb.android.ui.month.presenter.MonthPresenter;
import com.seldetec.hb.android.ui.util.TimeUtils;
import com.way.weather.plugin.util.NetUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MonthActivity extends BaseActivity<MonthPresenter, MonthModel> implements MonthContract.View {
	private PullToRefreshListView mPullRefreshListView;
	private ListView mSlideListView;
	private PullToRefreshListView mPullRefreshScrollView;
	private DrawerLayout mDrawerLayout;
	private LinearLayout mRightDrawer;
	private TextView topTitle;
	private RelativeLayout back;
	private Button btnRight;

	private View viewMenu;
	private View mContentView;
	private MonthDateAdatper mMonthDateAdatper;
	/**
	 * Owned here and handed to MonthDateAdatper by reference, so bindData refills this same list
	 * in place before notifying the adapter; assigning a new list would leave the adapter on the
	 * old one.
	 */
	private ArrayList<BarCharData> data = new ArrayList<BarCharData>();
	private FrameLayout mainContent;
	private ChartData mChartData;
	private ChartDataAdapter mChartDataAdapter;
	private ListView mListView;
	private ListView mWebView;
	/**
	 * Month key in "yyyy-MM" form, whatever the method's name says. It is used both as the ACache
	 * key and to pick the month out of a reply, and it starts at the current month.
	 */
	private String tempDate = TimeUtils.getCurrentYYYYMMDD();
	private ImageView ivTimeMinus;
	private ImageView ivTimeAdd;
	/**
	 * Months from now of tempDate: 0 is the current month, and it stays between -2 and 0 because
	 * the arrow that would pass a bound is hidden and made unclickable.
	 */
	private int monthOffset = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base onCreate has already run every bind step, so the status bar turns translucent
		// only after the screen is built.
		super.onCreate(savedInstanceState);

		// 以下使当前通知栏透明
		 setTranslucentStatus();
	}

	@Override
	protected void bindViewById() {
		back = (RelativeLayout) this.findViewById(R.id.rll_common_left_content);
		btnRight = (Button) this.findViewById(R.id.iv_common_right_button);
		topTitle = (TextView) this.findViewById(R.id.tv_common_title);
		ivTimeMinus = (ImageView) this.findViewById(R.id.iv_time_minus);
		ivTimeAdd = (ImageView) this.findViewById(R.id.iv_time_add);
		// The current month is the newest one shown, so the forward arrow starts hidden and
		// unclickable.
		ivTimeAdd.setVisibility(View.INVISIBLE);
		ivTimeAdd.setClickable(false);

		mainContent = (FrameLayout) this.findViewByIds(R.id.layout_content);

		mDrawerLayout = (DrawerLayout) this.findViewByIds(R.id.drawer_layout);
		mRightDrawer = (LinearLayout) this.findViewByIds(R.id.right_drawer);

		// Set the list as the content view of the drawer layout
		mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_month, null);
		// Content list: pulling it calls loadData through the listener set in bindEvent;
		// onRefreshComplete leaves it idle until then.
		mPullRefreshScrollView = (PullToRefreshListView) mContentView.findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshScrollView.setLastUpdatedLabel(TimeUtils.fromateSystemTime());
		mPullRefreshScrollView.setPullToRefreshEnabled(true);
		mPullRefreshScrollView.onRefreshComplete();
		mListView = mPullRefreshScrollView.getRefreshableView();
		mChartDataAdapter = new ChartDataAdapter(this);
		mListView.setAdapter(mChartDataAdapter);

		mainContent.addView(mContentView);
		// With the drawer locked, the menu opens only through btnRight.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		viewMenu = LayoutInflater.from(this).inflate(R.layout.layout_month_list, null);
		// The drawer list has the same id inside its own inflated layout, and pulling is off
		// because it only lists the chosen month's items.
		mPullRefreshListView = (PullToRefreshListView) viewMenu.findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshListView.setLastUpdatedLabel(TimeUtils.fromateSystemTime());
		mPullRefreshListView.setPullToRefreshEnabled(false);
		mPullRefreshListView.onRefreshComplete();
		mSlideListView = mPullRefreshListView.getRefreshableView();
		mMonthDateAdatper = new MonthDateAdatper(this, data);
		mSlideListView.setAdapter(mMonthDateAdatper);

		mRightDrawer.addView(viewMenu);
		mDrawerLayout.setScrimColor(getResources().getColor(R.color.B_black_10));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void bindEvent() {
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});

		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mDrawerLayout.isDrawerOpen(mRightDrawer)) {
					mDrawerLayout.closeDrawer(mRightDrawer);
				} else {
					mDrawerLayout.openDrawer(mRightDrawer);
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
				// A back step always makes a forward step possible again.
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
		// The cache is kept on disk, so a month loaded in an earlier run shows without a request
		// when the screen opens.
		if (ACache.get(this).containsKey(tempDate)) {
			mChartData = (ChartData) ACache.get(this).getAsObject(tempDate);
			// The reply holds every month; this screen shows the one of tempDate.
			MouthChartData month = null;
			for (MouthChartData item : mChartData.getMonthData()) {
				// When several items share the date, the last one wins; when none matches, month
				// stays null, which clears the chart and empties the drawer.
				if (tempDate.equals(item.getDateTime())) {
					month = item;
				}
			}
			mChartDataAdapter.setData(month);
			data.clear();
			if (month != null) {
				data.addAll(month.getData());
			}
			mMonthDateAdatper.notifyDataSetChanged();
			topTitle.setText(tempDate + "月报");
		} else {
			mChartDataAdapter.setData(null);
			// On a miss the chart is cleared and a pull starts; its listener, set in bindEvent,
			// which ran earlier, calls loadData.
			mPullRefreshScrollView.doPullRefreshing(true, 500);
		}

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.layout_month_content;
	}

	private void loadData() {
		mPullRefreshScrollView.setLastUpdatedLabel(TimeUtils.fromateSystemTime());
		mPresenter.getAllMonthData();
	}

	@Override
	protected void bindPresenter() {
		mPresenter.setVM(this, mModel);
	}

	@Override
	public void getMonthDataSuccess(ChartData chartData) {
		// After a successful load, further pulls are turned off. getMonthDataFail turns them back
		// on so the user can retry.
		mPullRefreshScrollView.setPullToRefreshEnabled(false);
		mPullRefreshScrollView.onRefreshComplete();

		// Only a reply whose msg is "true" is cached and shown; any other reply leaves the screen
		// as it was.
		if (chartData.getMsg().equals("true")) {
			ACache.get(getActivity()).put(tempDate, chartData);
			bindData();
		}
	}

	@Override
	public void getMonthDataFail() {
		mPullRefreshScrollView.setPullToRefreshEnabled(true);
		mPullRefreshScrollView.onRefreshComplete();
		// A network state of 0 from NetUtil picks the net_error message; any other state picks
		// data_preserving.
		if (NetUtil.getNetworkState(this) == 0) {
			ToastUtil.show(this, getString(R.string.net_error), Toast.LENGTH_SHORT);
		} else {
			ToastUtil.show(this, getString(R.string.data_preserving), Toast.LENGTH_SHORT);
		}
	}

	private void addDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		Calendar c = Calendar.getInstance();

		// Increment first, then test: reaching 0 hides the forward arrow again.
		monthOffset +=1;
		if (monthOffset ==0) {
			ivTimeAdd.setClickable(false);
			ivTimeAdd.setVisibility(View.INVISIBLE);
		}
		// The offset is applied to a fresh Calendar of the present moment, not to the previous
		// tempDate, so an offset of -1 always gives last month.
		c.add(Calendar.MONTH, monthOffset);
		tempDate = sdf.format(c.getTime());
	}

	private void minusDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		Calendar c = Calendar.getInstance();

		monthOffset -=1;
		c.add(Calendar.MONTH, monthOffset);
		
		// Example: from 0, two back steps give -1 and then -2, and at -2 the back arrow hides, so
		// the oldest month reachable is two before the current one.
		if (monthOffset == -2) {
			ivTimeMinus.setClickable(false);
			ivTimeMinus.setVisibility(View.INVISIBLE);
		}
		tempDate = sdf.format(c.getTime());
	}
}
