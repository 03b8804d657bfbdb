/*
 * Holds city data in static collections shared by the whole process: a city list, section strings,
 * a map from string to city list, positions, and a map from string to position. Each getter
 * returns the live collection rather than a copy, so a change made through it changes the shared
 * state.
 */
package com.seldetec.hb.android.cache;

import com.seldetec.hb.android.entity.City;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Cache {
	public static ArrayList<City> mCityDataCache = new ArrayList<City>();
	public static ArrayList<String> mSections = new ArrayList<String>();
	public static Map<String, ArrayList<City>> mMap = new HashMap<String, ArrayList<City>>();
	public static ArrayList<Integer> mPositions = new ArrayList<Integer>();
	public static Map<String, Integer> mIndexer = new HashMap<String, Integer>();

	public static ArrayList<City> getCityDataCache() {
		return mCityDataCache;
	}

	public static ArrayList<String> getSections() {
		return mSections;
	}

	public static Map<String, ArrayList<City>> getMap() {
		return mMap;
	}

	public static ArrayList<Integer> getPositions() {
		return mPositions;
	}

	public static Map<String, Integer> getIndexer() {
		return mIndexer;
	}

}
