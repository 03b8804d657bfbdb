/*
 * Serializable snapshot of one city's air quality at dateTime. Each pollutant (CO, NO2, O3, PM10,
 * PM2.5, SO2) is a value string paired with its own unit string. It also holds the AQI, its level,
 * the main pollutant and that pollutant's concentration. Chart series for AQI, PM10, O3 and PM2.5
 * are ChartsItem lists, and ybdata is a list of Ybdata entries. The fields are public as well as
 * having accessors, so either route reads the same value.
 */
package com.seldetec.hb.android.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CityAqi implements Serializable{
	/**
	 * All values, including numeric ones such as aqi and pm25, are held as strings; nothing here
	 * parses or checks them.
	 */
	public String cityId;
	public String cityName;
	public String co;
	public String coUnit;
	public String no2;
	public String no2Unit;
	public String o3;
	public String o3Unit;
	public String pm10;
	public String pm10Unit;
	public String pm25;
	public String pm25Unit;
	public String so2;
	public String so2Unit;
	public String aqi;
	public String aqiLevel;
	public String pollutant;
	public String pollutant_conc;
	public String dateTime;
	/**
	 * Each series is kept in its own list, and each stays null until its setter or a direct
	 * assignment fills it.
	 */
	public ArrayList<ChartsItem> aqiCharts;
	public ArrayList<ChartsItem> pm10Charts;
	public ArrayList<ChartsItem> o3Charts;
	public ArrayList<ChartsItem> pm25Charts;
	public ArrayList<Ybdata> ybdata;
	
	public String getSo2() {
		return so2;
	}
	public void setSo2(String so2) {
		this.so2 = so2;
	}
	public String getSo2Unit() {
		return so2Unit;
	}
	public void setSo2Unit(String so2Unit) {
		this.so2Unit = so2Unit;
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getAqi() {
		return aqi;
	}
	public void setAqi(String aqi) {
		this.aqi = aqi;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getCo() {
		return co;
	}
	public void setCo(String co) {
		this.co = co;
	}
	public String getCoUnit() {
		return coUnit;
	}
	public void setCoUnit(String coUnit) {
		this.coUnit = coUnit;
	}
	public String getNo2() {
		return no2;
	}
	public void setNo2(String no2) {
		this.no2 = no2;
	}
	public String getNo2Unit() {
		return no2Unit;
	}
	public void setNo2Unit(String no2Unit) {
		this.no2Unit = no2Unit;
	}
	public String getO3() {
		return o3;
	}
	public void setO3(String o3) {
		this.o3 = o3;
	}
	public String getO3Unit() {
		return o3Unit;
	}
	public void setO3Unit(String o3Unit) {
		this.o3Unit = o3Unit;
	}
	public String getPm10() {
		return pm10;
	}
	public void setPm10(String pm10) {
		this.pm10 = pm10;
	}
	public String getPm10Unit() {
		return pm10Unit;
	}
	public void setPm10Unit(String pm10Unit) {
		this.pm10Unit = pm10Unit;
	}
	public String getPm25() {
		return pm25;
	}
	public void setPm25(String pm25) {
		this.pm25 = pm25;
	}
	public String getPm25Unit() {
		return pm25Unit;
	}
	public void setPm25Unit(String pm25Unit) {
		this.pm25Unit = pm25Unit;
	}
	public String getAqiLevel() {
		return aqiLevel;
	}
	public void setAqiLevel(String aqiLevel) {
		this.aqiLevel = aqiLevel;
	}
	public String getPollutant() {
		return pollutant;
	}
	public void setPollutant(String pollutant) {
		this.pollutant = pollutant;
	}
	/**
	 * Rewrites every ug/m3 in the stored text as ug/m³ on each read, so 75ug/m3 comes back as
	 * 75ug/m³. The field itself keeps the text as it was set. If the field is null, this throws
	 * NullPointerException.
	 */
	public String getPollutant_conc() {
		return pollutant_conc.replace("ug/m3","ug/m³");
	}
	public void setPollutant_conc(String pollutant_conc) {
		this.pollutant_conc = pollutant_conc;
	}

	public ArrayList<Ybdata> getYbdata() {
		return ybdata;
	}
	public void setYbdata(ArrayList<Ybdata> ybdata) {
		this.ybdata = ybdata;
	}
	public ArrayList<ChartsItem> getAqiCharts() {
		return aqiCharts;
	}
	public void setAqiCharts(ArrayList<ChartsItem> aqiCharts) {
		this.aqiCharts = aqiCharts;
	}
	public ArrayList<ChartsItem> getPm10Charts() {
		return pm10Charts;
	}
	public void setPm10Charts(ArrayList<ChartsItem> pm10Charts) {
		this.pm10Charts = pm10Charts;
	}
	public ArrayList<ChartsItem> getO3Charts() {
		return o3Charts;
	}
	public void setO3Charts(ArrayList<ChartsItem> o3Charts) {
		this.o3Charts = o3Charts;
	}
	public ArrayList<ChartsItem> getPm25Charts() {
		return pm25Charts;
	}
	public void setPm25Charts(ArrayList<ChartsItem> pm25Charts) {
		this.pm25Charts = pm25Charts;
	}
	
}
