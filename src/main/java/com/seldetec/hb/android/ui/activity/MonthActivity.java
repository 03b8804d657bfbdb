/*
 * Monthly report screen: a pull-to-refresh list whose adapter shows a ChartData object. bindData
 * takes the object cached in ACache under today's date key. When there is none, it clears the
 * adapter and starts a refresh. A refresh, by pull or by code, calls loadData, which sets the
 * last-updated label to the current system time.
 */
package com.seldetec.hb.android.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.seldetec.hb.android.R;
import com.seldetec.hb.android.cache.ACache;
import com.seldetec.hb.android.entity.ChartData;
import com.seldetec.hb.android.ui.adpater.ChartDataAdapter;
import com.seldetec.hb.android.ui.basic.BaseActivity;
import com.seldetec.hb.android.ui.util.TimeUtils;
import com.seldetec.hb.android.ui.widget.CommonHeadView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MonthActivity extends BaseActivity {


    private CommonHeadView mCommonHeadView;



    private PullToRefreshListView mPullRefreshScrollView;
    private ChartDataAdapter mChartDataAdapter;

    private Dialog dialog;

    private ListView mListView;

    private ChartData mChartData;

	@Override
	protected void bindViewById() {
		mCommonHeadView = (CommonHeadView) findViewByIds(R.id.view_top_bar);
        mCommonHeadView.setLeftImgDrawable(R.drawable.icon_back);
        mCommonHeadView.setTitle("月报");
        mPullRefreshScrollView = (PullToRefreshListView)findViewByIds(R.id.pull_refresh_scrollview);
        mPullRefreshScrollView.setLastUpdatedLabel(TimeUtils.fromateSystemTime());
        mPullRefreshScrollView.setPullToRefreshEnabled(true);
        // Resets the view to its idle state before any refresh is started.
        mPullRefreshScrollView.onRefreshComplete();

        mListView = mPullRefreshScrollView.getRefreshableView();
        mChartDataAdapter = new ChartDataAdapter(this);
        mListView.setAdapter(mChartDataAdapter);
	}

	@Override
	protected void bindEventListener() {
		mCommonHeadView.btLeftImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });
	}

	@Override
	protected void bindData() {
        // The key is today's date, so an entry cached on an earlier day is not found and a refresh
        // is started instead.
        if(ACache.get(this).containsKey(TimeUtils.getCurrentYYYYMMDD())){
            // Stored as a serialized object, so it is cast back to ChartData on read.
            mChartData = (ChartData) ACache.get(this).getAsObject(TimeUtils.getCurrentYYYYMMDD());
            mChartDataAdapter.setData(mChartData);
        }else{
            // Passing null clears whatever the adapter showed before the refresh.
            mChartDataAdapter.setData(null);
            // Starts a refresh from code, which calls the onRefresh listener, so that listener
            // must already be registered for loadData to run.
            mPullRefreshScrollView.doPullRefreshing(true, 500L);
        }
	}

	@Override
	protected int bindResourceId() {
		return R.layout.layout_month;
	}

    private void loadData(){
        mPullRefreshScrollView.setLastUpdatedLabel(TimeUtils.fromateSystemTime());

    }

}
