/*
 * Serializable list of CityAqiItem entries with a message string; both fields are public and can
 * also be reached through accessors.
 */
package com.seldetec.hb.android.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CityBreviary implements Serializable{
	public String msg;
	public ArrayList<CityAqiItem> citysAqi;
	public ArrayList<CityAqiItem> getCitysAqi() {
		return citysAqi;
	}
	public void setCitysAqi(ArrayList<CityAqiItem> citysAqi) {
		this.citysAqi = citysAqi;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
