/*
 * Serializable record for one chart bar: a city's name and id, a date string, an int yldays and a
 * float dbl, each set and read through plain accessors.
 */
package com.seldetec.hb.android.entity;

import java.io.Serializable;

public class BarCharData implements Serializable {

	private int yldays;
	private float dbl;
	private String cityName;
	private String cityid;
	private String dateTime;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public float getDbl() {
		return dbl;
	}

	public void setDbl(float dbl) {
		this.dbl = dbl;
	}

	public int getYldays() {
		return yldays;
	}

	public void setYldays(int yldays) {
		this.yldays = yldays;
	}

	/**
	 * Prints every field as NAME = value pairs joined by semicolons, for example CITYNAME = a;
	 * CITYID = b; DATETIME = c; YLDAYS = 3; DBL = 1.5.
	 */
	@Override
	public String toString() {
		String string = "CITYNAME = " + cityName + ";    "
				+ "CITYID = " + cityid + ";   " + "DATETIME = "
				+ dateTime + ";    " + "YLDAYS = " + yldays + ";    " + "DBL = "
				+ dbl;
		return string;
	}

}
