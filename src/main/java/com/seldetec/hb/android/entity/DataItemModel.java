package com.seldetec.hb.android.entity;

import java.io.Serializable;

/**
 * A server reply carrying one item.
 */
public class DataItemModel<T> implements Serializable {
	public String msg;
	public T data;

	public T getData() {
		return data;
	}
}
