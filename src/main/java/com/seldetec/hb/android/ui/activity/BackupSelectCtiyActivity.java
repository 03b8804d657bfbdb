/*
 * City picker: the full list, grouped into pinned letter sections with a side letter bar, shows
 * until the user types, and then a filtered search list replaces it. bindData reads the grouped
 * data from static Cache fields. When the cache is empty, it first queues prepareCityList on the
 * main-thread handler; that loads and groups every city, then messages the handler, whose
 * handleMessage calls bindData again to bind the filled cache. Picking a city in either list
 * stores it through SystemUtils and, on success, returns RESULT_OK.
 */
package com.seldetec.hb.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.seldetec.hb.android.R;
import com.seldetec.hb.android.cache.Cache;
import com.seldetec.hb.android.entity.City;
import com.seldetec.hb.android.ui.adpater.CityAdapter;
import com.seldetec.hb.android.ui.adpater.SearchCityAdapter;
import com.seldetec.hb.android.ui.basic.BaseActivity;
import com.seldetec.hb.android.ui.util.SystemUtils;
import com.seldetec.hb.android.ui.widget.BladeView;
import com.seldetec.hb.android.ui.widget.CommonHeadView;
import com.seldetec.hb.android.ui.widget.PinnedHeaderListView;
import com.insthub.common.debug.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class BackupSelectCtiyActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

	private CommonHeadView	 			mCommonHeadView;

	private View mCityContainer;

	private View mSearchContainer;

	private EditText mSearchEditText;

	private ImageButton mClearSearchBtn;
	
	//城市列表数据
	private PinnedHeaderListView mCityListView;
	
	private CityAdapter mCityAdapter;
	
	private ListView mSearchListView;
	
	private SearchCityAdapter mSearchCityAdapter;

	private BladeView mLetter;

	private InputMethodManager mInputMethodManager;

	private ArrayList<City> mCities;

	private ArrayList<String> mSections;

	private Map<String, ArrayList<City>> mMap;

	private ArrayList<Integer> mPositions;

	private Map<String, Integer> mIndexer;

	/**
	 * Created with the Looper of the thread that builds the activity, so the posted build and the
	 * follow-up bindData run on that thread, one after the other.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			bindData();
		}
	};

	/**
	 * Cities whose getFirstPY value matches this pattern get a section of their own; all others go
	 * under "#".
	 */
	private static final String FORMAT = "^[a-z,A-Z].*$";

	@Override
	protected void bindViewById() {
		mCommonHeadView = (CommonHeadView) findViewByIds(R.id.view_top_bar);
		mCommonHeadView.setLeftImgDrawable(R.drawable.icon_back);
		mCommonHeadView.setTitle("选择城市");
		mSearchEditText = (EditText) findViewById(R.id.search_edit);
		mSearchEditText.addTextChangedListener(this);

		mClearSearchBtn = (ImageButton) findViewById(R.id.ib_clear_text);
		mClearSearchBtn.setOnClickListener(this);

		//这个容器里面是高端的listview城市列表,和头部搜索的结果显示切换用的
		mCityContainer = findViewById(R.id.city_content_container);
		//这个容器里面是低端的listview搜索结果,列表的和头部搜索的结果显示切换用的
		mSearchContainer = findViewById(R.id.search_content_container);
		
		mCityListView = (PinnedHeaderListView) findViewById(R.id.citys_list);
		mCityListView.setEmptyView(findViewById(R.id.citys_list_empty));
		// 拼音、序列表
		mLetter = (BladeView) findViewById(R.id.citys_bladeview);
		// Kept hidden until bindData has bound the sectioned adapter, so the bar cannot be tapped
		// while mIndexer is still null.
		mLetter.setVisibility(View.GONE);
		
		mSearchContainer.setVisibility(View.GONE);
		//低端的搜索出来的listview
		mSearchListView = (ListView)findViewById(R.id.search_list);
		mSearchListView.setEmptyView(findViewById(R.id.search_empty));
		
	}

	@Override
	protected void bindEventListener() {
		mCommonHeadView.btLeftImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
				
			}
		});
		// 城市列表控制
		mLetter.setOnItemClickListener(new BladeView.OnItemClickListener() {

			@Override
			public void onItemClick(String s) {

				// Only letters that have cities have an index entry; tapping any other letter
				// leaves the list where it is.
				if (mIndexer.get(s) != null) {

					// The value is the flat row of the section's first city, computed in
					// prepareCityList.
					mCityListView.setSelection(mIndexer.get(s));
				}
			}
		});
		
		mCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(mCityAdapter.getItem(position));				
			}
		});

		mSearchListView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				CloseKeyBoard();
				// Returning false lets the list still scroll and take clicks after the keyboard is
				// hidden.
				return false;
			}
		});
		
		mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(mSearchCityAdapter.getItem(position));			
			}
		});
		
	}

	@Override
	protected void bindData() {
		if (Cache.mCityDataCache.isEmpty()) {
			// Fills the Cache asynchronously; the reads below run at once and may see empty data,
			// and the handler message later calls bindData again.
			prepareCityList();
		}
		// These are shared static collections, so the grouping is built once and reused by later
		// openings of the screen.
		mCities = Cache.mCityDataCache;
		mSections = Cache.getSections();
		mMap = Cache.getMap();
		mPositions = Cache.getPositions();
		mIndexer = Cache.getIndexer();

		mCityAdapter = new CityAdapter(this, mCities, mMap, mSections, mPositions);
		mCityListView.setAdapter(mCityAdapter);
		// The adapter also listens to scrolling, as it is the one holding the section data the
		// pinned header needs.
		mCityListView.setOnScrollListener(mCityAdapter);
		// Inflated against the list for layout params but not attached, since the list draws the
		// pinned header itself.
		mCityListView.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.biz_plugin_weather_list_group_item, mCityListView, false));
		mLetter.setVisibility(View.VISIBLE);
	}

	@Override
	protected int bindResourceId() {
		return R.layout.biz_plugin_weather_select_city;
	}

	// 添加选中城市到临时城市表,成功后返回
	private void startActivity(City city) {
		// If the city cannot be added, the screen stays open with no result set.
		if (SystemUtils.addToTmpCityTable(this, city)) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// A new adapter over the full city list is built on each edit, so each filter starts from
		// every city.
		mSearchCityAdapter = new SearchCityAdapter(this, mCities);
		mSearchListView.setAdapter(mSearchCityAdapter);
		mSearchListView.setTextFilterEnabled(true);
		
		// An empty query, or no cities at all, shows the sectioned list again and hides the clear
		// button.
		if (mCities.size() < 1 || TextUtils.isEmpty(s)) {
			mCityContainer.setVisibility(View.VISIBLE);
			mSearchContainer.setVisibility(View.INVISIBLE);
			mClearSearchBtn.setVisibility(View.GONE);
		} else {
			mClearSearchBtn.setVisibility(View.VISIBLE);
			mCityContainer.setVisibility(View.INVISIBLE);
			mSearchContainer.setVisibility(View.VISIBLE);	
			mSearchCityAdapter.getFilter().filter(s);
		}
		
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_clear_text:
			if (!TextUtils.isEmpty(mSearchEditText.getText().toString())) {
				// Clearing the text fires onTextChanged with an empty value, which switches back
				// to the full list.
				mSearchEditText.setText("");
				hideKeyBoard();
			}
			break;
		default:
			break;
		}
	}
	
	public void CloseKeyBoard(){
        // 隐藏输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	private void prepareCityList() {

		mHandler.post(new Runnable() {

			@Override
			public void run() {
				L.i("初始化 城市列表信息");
				// 获取城市列表
				Cache.mCityDataCache = SystemUtils.getAllCities(BackupSelectCtiyActivity.this);
				// Builds the shared grouping: mSections lists the keys, mMap holds each key's
				// cities in load order, and mIndexer and mPositions hold each section's starting
				// row.
				for (City city : Cache.mCityDataCache) {
					String firstName = city.getFirstPY();
					if (firstName.matches(FORMAT)) {
						if (Cache.mSections.contains(firstName)) {
							Cache.mMap.get(firstName).add(city);
						} else {
							Cache.mSections.add(firstName);
							ArrayList<City> list = new ArrayList<City>();
							list.add(city);
							Cache.mMap.put(firstName, list);
						}
					} else {// 其他
						if (Cache.mSections.contains("#")) {
							Cache.mMap.get("#").add(city);
						} else {
							Cache.mSections.add("#");
							ArrayList<City> list = new ArrayList<City>();
							list.add(city);
							Cache.mMap.put("#", list);
						}
					}
				}
				// '#' sorts before the letters, so that section comes first.
				Collections.sort(Cache.mSections);
				int position = 0;
				for (int i = 0; i < Cache.mSections.size(); i++) {
					Cache.mIndexer.put(Cache.mSections.get(i), position);
					Cache.mPositions.add(position);
					// Each start is the running total of earlier section sizes: with "#"=1, "A"=3
					// and "B"=2 cities, the starts are 0, 1 and 4.
					position += Cache.mMap.get(Cache.mSections.get(i)).size();
				}
				// An empty lookup sends nothing, so bindData does not post the build again.
				if (!Cache.mCityDataCache.isEmpty()) {
					mHandler.sendEmptyMessage(0);
				}
			}
		});
	}

}
