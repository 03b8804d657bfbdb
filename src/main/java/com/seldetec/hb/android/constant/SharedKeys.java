/*
 * Holds the preferences file name and the key for the image-update flag.
 */
package com.seldetec.hb.android.constant;

public class SharedKeys {
	public static final String fileName = "welcome";// sharedPreference 文件名
	public static String isUpdateNeeded = "welcome_update_needed";// 是否更新图片
}
