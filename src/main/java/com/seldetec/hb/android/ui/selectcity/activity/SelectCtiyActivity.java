/*
 * Shows a province list, the cities of "江苏" in a fixed order, and a search list over all cities.
 * Picking a city from either list stores it through SystemUtils.addToTmpCityTable and, when that
 * returns true, finishes with RESULT_OK. bindData posts prepareCityList to mHandler, which reloads
 * the city cache, the full city list and the provinces, then sends a message whose handler
 * refreshes the province adapter and rebuilds mCityData. Typing in the search box swaps the city
 * container for a filtered search list, and the clear button empties the box.
 */
package com.seldetec.hb.android.ui.selectcity.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Bind;

import com.common.android.flog.KLog;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.futils.UIUtil;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.cache.Cache;
import com.seldetec.hb.android.entity.City;
import com.seldetec.hb.android.ui.selectcity.adapter.CityAdapter;
import com.seldetec.hb.android.ui.selectcity.adapter.ProvinceAdapter;
import com.seldetec.hb.android.ui.selectcity.adapter.SearchCityAdapter;
import com.seldetec.hb.android.ui.util.SystemUtils;
import com.seldetec.hb.android.ui.widget.CommonHeadView;

import java.util.ArrayList;

public class SelectCtiyActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    @Bind(R.id.view_top_bar)
    CommonHeadView mCommonHeadView;
    @Bind(R.id.search_edit)
    EditText mSearchEditText;
    @Bind(R.id.ib_clear_text)
    ImageButton mClearSearchBtn;
    @Bind(R.id.city_content_container)
    View mCityContainer;
    @Bind(R.id.search_content_container)
    View mSearchContainer;
    @Bind(R.id.search_list)
    ListView mSearchListView;
    @Bind(R.id.province_list)
    ListView mProvinceListView;
    @Bind(R.id.citys_list)
    ListView mCityListView;

    /**
     * Fixed display order for the city list: the handler keeps only query results whose name
     * equals an entry here, in this array's order, so a city not listed is not shown.
     */
    public String[] cityOrder = new String[]{"南京", "无锡", "徐州", "常州", "苏州", "南通","连云港","淮安","盐城","扬州","镇江","泰州","宿迁"};
    private static final String FORMAT = "^[a-z,A-Z].*$";

    private ProvinceAdapter mProvinceAdapter;
    private CityAdapter mCityAdapter;
    private SearchCityAdapter mSearchCityAdapter;
    /**
     * Every city from the cache; it backs each new SearchCityAdapter built while typing.
     */
    private ArrayList<City> mCities = new ArrayList<City>();

    private InputMethodManager mInputMethodManager;

    /**
     * The province and city adapters are built on these two lists, which are cleared and refilled
     * in place and never reassigned.
     */
    private ArrayList<City> mProvinceData = new ArrayList<City>();
    private ArrayList<City> mCityData = new ArrayList<City>();

    /**
     * Created without a looper argument, so it uses the constructing thread's looper; the posted
     * loading Runnable and this message both run there, so adapters are notified on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mProvinceAdapter.notifyDataSetChanged();
            if (mCityData != null) {
                mCityData.clear();
            }
            ArrayList<City> tmpCityData = new ArrayList<City>();
            // Re-queries "江苏" on each message instead of reusing mCities, copying the result into
            // a temporary list that the ordering loop reads.
            tmpCityData.addAll(SystemUtils.queryCityListByProvince(SelectCtiyActivity.this, "江苏"));
            // The outer loop over cityOrder keeps its order. If the query returns 苏州 before 南京,
            // 南京 is still shown first. Duplicate names in the query are each added.
            for (int i = 0; i < cityOrder.length; i++) {
                for (int x = 0; x < tmpCityData.size(); x++) {
                    if (tmpCityData.get(x).getName().equals(cityOrder[i])) {
                        mCityData.add(tmpCityData.get(x));
                    }
                }
            }
            mCityAdapter.notifyDataSetChanged();
            // Scrolls the province list to the adapter's selected row once both lists are
            // refreshed.
            mProvinceListView.setSelection(mProvinceAdapter.getSelectPosition());
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.biz_plugin_weather_select_city;
    }

    @Override
    protected void bindViewById() {
        mCommonHeadView.setLeftImgDrawable(R.drawable.icon_back);
        mCommonHeadView.setTitle("选择城市");
        mSearchEditText.addTextChangedListener(this);
        mClearSearchBtn.setOnClickListener(this);

        mProvinceAdapter = new ProvinceAdapter(this, mProvinceData, R.layout.layout_province_item);
        mProvinceListView.setAdapter(mProvinceAdapter);
        mCityAdapter = new CityAdapter(this, mCityData, R.layout.layout_city_item);
        mCityListView.setAdapter(mCityAdapter);
    }

    @Override
    protected void bindEvent() {
        mCommonHeadView.btLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mProvinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });
        mCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped row's City is read from mCityData by position, the same list the city
                // adapter was built on.
                startActivity(mCityData.get(position));
            }
        });

        mSearchListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the list, so scrolling and taps still work
                // after the keyboard is hidden.
                UIUtil.hideKeyboard(getActivity());
                return false;
            }
        });

        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                startActivity(mSearchCityAdapter.getItem(position));
            }
        });
    }

    @Override
    protected void bindData() {
        prepareCityList();
    }

    /**
     * Finishes with RESULT_OK only when addToTmpCityTable returns true; on false the activity
     * stays open with nothing shown to the user.
     */
    private void startActivity(City city) {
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
        // A new adapter over mCities is set on every text change, so each filter runs on a fresh
        // adapter rather than on the previous result.
        mSearchCityAdapter = new SearchCityAdapter(this, mCities);
        mSearchListView.setAdapter(mSearchCityAdapter);
        mSearchListView.setTextFilterEnabled(true);
        // 输入不为空时过滤城市，并显示结果
        if (mCities.size() >= 1 && !TextUtils.isEmpty(s)) {
            mClearSearchBtn.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the city container's space in the layout, unlike GONE used for the
            // clear button.
            mCityContainer.setVisibility(View.INVISIBLE);
            mSearchContainer.setVisibility(View.VISIBLE);
            mSearchCityAdapter.getFilter().filter(s);
        } else {
            mCityContainer.setVisibility(View.VISIBLE);
            mSearchContainer.setVisibility(View.INVISIBLE);
            mClearSearchBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_clear_text:
                // setText("") fires onTextChanged with empty text, whose else branch restores the
                // city container and hides this button.
                if (!TextUtils.isEmpty(mSearchEditText.getText().toString())) {
                    mSearchEditText.setText("");
                    UIUtil.hideKeyboard(getActivity());
                }

                break;
        }
    }

    private void prepareCityList() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                KLog.i("初始化 城市列表信息");
                // The cache is cleared and then replaced by the list from getAllCities; mCities
                // takes its own copy of the entries for searching.
                Cache.mCityDataCache.clear();
                Cache.mCityDataCache = SystemUtils.getAllCities(SelectCtiyActivity.this);
                mCities.clear();
                mCities.addAll(Cache.mCityDataCache);
                mProvinceData.clear();
                mProvinceData.addAll(SystemUtils.queryAllProvinceList(SelectCtiyActivity.this));
                // The message is queued behind this Runnable, so provinces and cities are filled
                // before the handler notifies the adapters.
                mHandler.sendEmptyMessage(0);
            }
        });
    }
}
