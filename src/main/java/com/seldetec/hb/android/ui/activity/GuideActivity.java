/*
 * Two-page introduction in a ViewPager. The button on the second page records the app's used
 * version through ConfigPreference, opens MainActivity with a slide-left transition and closes
 * this screen, so the guide is left behind.
 */
package com.seldetec.hb.android.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.seldetec.hb.android.ConfigPreference;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.ui.adpater.HomeAdapter;
import com.seldetec.hb.android.ui.basic.BaseActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {


    private ArrayList<View> mViews = new ArrayList<View>();

    private Button mButton;

    private ViewPager mPager;

    private CirclePageIndicator mIndicator;

    private HomeAdapter mHomeAdapter;

    private void setListener() {
    }

    @Override
    protected void bindViewById() {
        mPager = (ViewPager) findViewById(R.id.viewpager);

        // Pages are inflated with no parent because the pager adapter, not this layout, places
        // them.
        View page1  = LayoutInflater.from(this).inflate(
                R.layout.guide_activity_page1, null);

        View page2  = LayoutInflater.from(this).inflate(
                R.layout.guide_activity_page2, null);
        // Looked up in page2's own view tree, since that page is not part of the activity layout.
        mButton = (Button)page2.findViewById(R.id.guide_activity_btn);
        mViews.add(page1);
        mViews.add(page2);
        mHomeAdapter = new HomeAdapter(getActivity(), mViews, null);

        mPager.setAdapter(mHomeAdapter);

        mHomeAdapter.notifyDataSetChanged();

        mButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Saved before navigating, so the stored state is in place before MainActivity
                // starts.
                ConfigPreference.getInstance(getActivity()).setAppUsedVersion();
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                // Must follow startActivity to apply the slide animation to that transition.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                defaultFinish();

            }
        });
    }

    @Override
    protected void bindEventListener() {

    }

    @Override
    protected void bindData() {


    }

    @Override
    protected int bindResourceId() {
        return R.layout.activity_guide;
    }
}
