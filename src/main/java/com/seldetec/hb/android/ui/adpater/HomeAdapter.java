/*
 * Pages through a list of views supplied by the caller, adding the view at a position when the
 * pager asks for it and removing it when the pager discards it.
 */
package com.seldetec.hb.android.ui.adpater;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class HomeAdapter extends PagerAdapter
{
	private ArrayList<View> datalist = new ArrayList<View>();
	private Context context;
	private View.OnClickListener onClick;

	public HomeAdapter(Context context, ArrayList<View> views, View.OnClickListener click)
	{
		this.context = context;
		// The caller's list is kept as given rather than copied, so later changes the caller makes
		// to it change the pages, and the empty list the field starts with is replaced.
		this.datalist = views;
		this.onClick = click;
	}

	public int getCount()
	{
		return datalist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView(datalist.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position)
	{
		((ViewPager) container).addView(datalist.get(position));
		return datalist.get(position);
	}
}
