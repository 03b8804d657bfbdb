/*
 * Pairs a date string with a list of BarCharData bars, each set and read through plain accessors.
 */
package com.seldetec.hb.android.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个月数据
 */
public class MouthChartData implements Serializable {
	private ArrayList<BarCharData> data;
	private String dateTime;

	public void setData(ArrayList<BarCharData> data) {
		this.data = data;
	}

	public ArrayList<BarCharData> getData() {
		return this.data;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getDateTime() {
		return this.dateTime;
	}

	/**
	 * Calls data.toString(), so the list must be set first or this throws NullPointerException;
	 * each bar prints through BarCharData.toString.
	 */
	@Override
	public String toString() {
		String string = "data = " + data.toString() + ";    dateTime  = "
				+ dateTime;
		return string;
	}

}
