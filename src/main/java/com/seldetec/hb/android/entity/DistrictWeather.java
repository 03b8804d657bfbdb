package com.seldetec.hb.android.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The district forecasts of the coming days.
 */
public class DistrictWeather implements Serializable {
	public String msg;
	public ArrayList<DistrictItem> fiveDayYb;

	public ArrayList<DistrictItem> getFiveDayYb() {
		return fiveDayYb;
	}
}
