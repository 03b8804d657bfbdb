/*
 * Shows a first-launch guide as two swipeable pages in a ViewPager. Both page views are inflated
 * up front and handed to HomeAdapter as a fixed list. Only the second page has a button, so
 * leaving the guide requires swiping to the end. The button saves the current app version in
 * ConfigPreference, opens MainActivity with a slide-left animation, and then closes this screen.
 */
package com.seldetec.hb.android.ui.guide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.common.android.fui.activity.BaseActivity;
import com.seldetec.hb.android.ConfigPreference;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.ui.guide.adapter.HomeAdapter;
import com.seldetec.hb.android.ui.main.activity.MainActivity;

import java.util.ArrayList;

/**
 * 首次打开App引导页面
 */
public class GuideActivity extends BaseActivity {

    private HomeAdapter mHomeAdapter;
    private ViewPager mPager;
    private ArrayList<View> mViews = new ArrayList<View>();
    private Button mButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void bindViewById() {

        mPager = (ViewPager) findViewById(R.id.viewpager);

        // The pages are inflated with no parent because the adapter adds each one to the pager
        // itself when its page is created.
        View view1 = LayoutInflater.from(this).inflate(
                R.layout.guide_activity_page1, null);
        View view2 = LayoutInflater.from(this).inflate(
                R.layout.guide_activity_page2, null);
        // Only the second page has this button, so the guide can be left only from its last page.
        mButton = (Button) view2.findViewById(R.id.guide_activity_btn);
        mViews.add(view1);
        mViews.add(view2);


        // No click listener is passed, so the button below is the only way out of the guide.
        mHomeAdapter = new HomeAdapter(getActivity(), mViews, null);
        mPager.setAdapter(mHomeAdapter);
        mHomeAdapter.notifyDataSetChanged();

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存当前版本号
                ConfigPreference.getInstance(GuideActivity.this.getActivity()).setAppUsedVersion();
                // overridePendingTransition must come straight after startActivity so the slide
                // animation applies to this transition.
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                defaultFinish();
            }
        });
    }

    @Override
    protected void bindData() {

    }
    private void setListener() {
    }

}
