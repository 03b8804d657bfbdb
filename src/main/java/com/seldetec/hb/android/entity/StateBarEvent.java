/*
 * Serializable value carrying a float ratio and a city name. Both are given to the constructor and
 * can be changed afterwards through the public fields or the setters.
 */
package com.seldetec.hb.android.entity;

import java.io.Serializable;

public class StateBarEvent implements Serializable {

	public float ratio;
	public String cityName;

	public StateBarEvent(float ratio, String cityName) {
		this.ratio = ratio;
		this.cityName = cityName;
	}

	public float getRatio() {
		return ratio;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

}
