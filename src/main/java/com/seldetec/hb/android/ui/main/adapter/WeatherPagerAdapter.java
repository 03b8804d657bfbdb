package com.seldetec.hb.android.ui.main.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.seldetec.hb.android.constant.Constants;
import com.seldetec.hb.android.entity.City;
import com.seldetec.hb.android.ui.main.fragment.WeatherFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A weather page per city, in the order of the list given.
 */
public class WeatherPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<City> mCities = new ArrayList<>();

    public WeatherPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addAllItems(List<City> cities) {
        mCities.clear();
        mCities.addAll(cities);
        notifyDataSetChanged();
    }

    public void addItem(City city) {
        mCities.add(city);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        WeatherFragment fragment = new WeatherFragment();
        Bundle args = new Bundle();
        args.putParcelable(Constants.KEY_CITY_DATA, mCities.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return mCities.size();
    }

    /**
     * The city's name, which the page indicator draws above its dots.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mCities.get(position).getName();
    }

    /**
     * Pages are rebuilt after a change, so a page never shows a city that has moved or gone.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
