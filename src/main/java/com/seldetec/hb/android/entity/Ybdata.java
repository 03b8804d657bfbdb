/*
 * Serializable record for one dated entry: a weather name and an int weather type, high and low
 * temperatures as ints, and the AQI with its level as strings. Every field is public and also has
 * an accessor.
 */
package com.seldetec.hb.android.entity;

import java.io.Serializable;

public class Ybdata  implements Serializable{

	public String weatherName;
	public int weatherType;
	/**
	 * hightTmp and lowTmp are ints that default to 0, so a value of 0 may mean either an unset
	 * field or a real zero.
	 */
	public int hightTmp;
	public int lowTmp;
	public String aqi;
	public String aqiLevel;
	public String dateTime;
	
	public String getAqi() {
		return aqi;
	}
	public void setAqi(String aqi) {
		this.aqi = aqi;
	}
	public int getWeatherType() {
		return weatherType;
	}
	public void setWeatherType(int weatherType) {
		this.weatherType = weatherType;
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getAqiLevel() {
		return aqiLevel;
	}
	public void setAqiLevel(String aqiLevel) {
		this.aqiLevel = aqiLevel;
	}
	public int getHightTmp() {
		return hightTmp;
	}
	public void setHightTmp(int hightTmp) {
		this.hightTmp = hightTmp;
	}
	public int getLowTmp() {
		return lowTmp;
	}
	public void setLowTmp(int lowTmp) {
		this.lowTmp = lowTmp;
	}
	public String getWeatherName() {
		return weatherName;
	}
	public void setWeatherName(String weatherName) {
		this.weatherName = weatherName;
	}
	

}
