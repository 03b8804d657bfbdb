/*
 * Serializable bundle of one city's weather: an int weather type, an int temperature, a weather
 * name, a Forecast from the weather plugin package and the city's CityAqi. updateTime is a long.
 */
package com.seldetec.hb.android.entity;

import com.way.weather.plugin.bean.Forecast;

import java.io.Serializable;

public class CityWeather implements Serializable{
	public int weatherType;
	public int temp;
	public String weatherName;
	public Forecast forecast;
	public CityAqi cityAqi;
	/**
	 * Nothing in this class fills it, so it stays 0 until setUpdateTime or a direct assignment
	 * sets it.
	 */
	public long updateTime;
	
	public int getWeatherType() {
		return weatherType;
	}
	public void setWeatherType(int weatherType) {
		this.weatherType = weatherType;
	}
	public int getTemp() {
		return temp;
	}
	public void setTemp(int temp) {
		this.temp = temp;
	}
	public String getWeatherName() {
		return weatherName;
	}
	public void setWeatherName(String weatherName) {
		this.weatherName = weatherName;
	}
	public Forecast getForecast() {
		return forecast;
	}
	public void setForecast(Forecast forecast) {
		this.forecast = forecast;
	}
	public CityAqi getCityAqi() {
		return cityAqi;
	}
	public void setCityAqi(CityAqi cityAqi) {
		this.cityAqi = cityAqi;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
}
