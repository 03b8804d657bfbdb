/*
 * Serializable record of one monitoring station: its name, AQI and level as strings, and its
 * coordinates as doubles.
 */
package com.seldetec.hb.android.entity;

import java.io.Serializable;

/**
 * One monitoring station with its place and its current AQI.
 */
public class StationsAqi implements Serializable {
	public String stationName;
	/**
	 * The AQI is stored as a string, so comparing values numerically requires parsing it first.
	 */
	public String aqi;
	public String aqiLevel;
	public double latitude;
	public double longitude;

	public String getStationName() {
		return stationName;
	}

	public String getAqi() {
		return aqi;
	}

	public String getAqiLevel() {
		return aqiLevel;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
