/*
 * Adapts a fixed list of ready-built views to a ViewPager. Each page's key object is its view,
 * which is added to the pager when the page is created and removed when it is destroyed.
 */
package com.seldetec.hb.android.ui.guide.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class HomeAdapter extends PagerAdapter {
    private Context context;
    /**
     * This initial list is replaced in the constructor, which keeps the caller's list itself, not
     * a copy.
     */
    private ArrayList<View> datalist = new ArrayList<View>();
    private View.OnClickListener onClick;

    public HomeAdapter(Context context, ArrayList<View> views,
                       View.OnClickListener clickListener) {
        this.context = context;
        this.datalist = views;
        this.onClick = clickListener;
    }


    public int getCount() {
        return datalist.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        // A plain identity check is enough because instantiateItem returns the page view itself as
        // the key.
        return view == object;
    }

    /**
     * The view is looked up by position rather than taken from object, because both refer to the
     * same view.
     */
    public void destroyItem(View container, int position,
                            Object object) {
        ((ViewPager) container).removeView(this.datalist.get(position));
    }

    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(this.datalist.get(position));
        return this.datalist.get(position);
    }

}
