/*
 * Serializable entry holding a forecast time, forecast keyword text, an image URL, a title and an
 * int index. Each value can be read directly or through its accessors.
 */
package com.seldetec.hb.android.entity;

import java.io.Serializable;

public class DistrictItem implements Serializable {

	public String ybTime;
	public String ybdesc;// 预报关键字
	public String imgurl;
	/**
	 * Plain int, so it reads 0 until setIndex assigns a value.
	 */
	public int index;// 下标
	
	public String title;
	
	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getYbdesc() {
		return ybdesc;
	}

	public void setYbdesc(String ybdesc) {
		this.ybdesc = ybdesc;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getYbTime() {
		return ybTime;
	}

	public void setYbTime(String ybTime) {
		this.ybTime = ybTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
