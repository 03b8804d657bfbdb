/*
 * Serializable result that pairs a message string with a list of MouthChartData months.
 */
package com.seldetec.hb.android.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ChartData implements Serializable {

	private String msg;

	private ArrayList<MouthChartData> monthData;

	public ArrayList<MouthChartData> getMonthData() {
		return monthData;
	}

	public void setMonthData(ArrayList<MouthChartData> monthData) {
		this.monthData = monthData;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Calls monthData.toString(), so it throws NullPointerException if the list was never set.
	 */
	@Override
	public String toString() {
		String string = "monthData = " + monthData.toString() + ";    msg = "
				+ msg;
		return string;
	}

}
