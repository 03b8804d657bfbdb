package com.seldetec.hb.android.entity;

import java.io.Serializable;

/**
 * One hourly point of a pollutant's trend.
 */
public class ChartsItem implements Serializable {
	public String dateTime;
	public float value;

	public String getDateTime() {
		return dateTime;
	}

	public float getValue() {
		return value;
	}
}
