package com.seldetec.hb.android.entity;

import java.io.Serializable;

/**
 * One city's AQI level in a CityBreviary reply.
 */
public class CityAqiItem implements Serializable {
	public String cityId;
	public String aqiLevel;

	public String getCityId() {
		return cityId;
	}

	public String getAqiLevel() {
		return aqiLevel;
	}
}
