/*
 * Serializable holder of a date string and a list of StationsAqi entries. The list is private,
 * while dateTime is also public.
 */
package com.seldetec.hb.android.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class StationsList implements Serializable{
	public String dateTime;
	private ArrayList<StationsAqi> stationsAqi;

	public ArrayList<StationsAqi> getStationsAqi() {
		return stationsAqi;
	}

	public void setStationsAqi(ArrayList<StationsAqi> stationsAqi) {
		this.stationsAqi = stationsAqi;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
}
