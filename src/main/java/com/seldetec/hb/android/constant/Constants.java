package com.seldetec.hb.android.constant;

/**
 * 系统中用到的一些常量
 */
public class Constants {
	/**
	 * The server's address: the system property hb.server where it is set (a test or a run points
	 * it at this machine), else the given address. The one place that reads the setting.
	 */
	public static final String SERVER_HOST = System.getProperty("hb.server", "http://203.0.113.10:8080");

	/**
	 * Prefix for server requests. It ends in a slash, so relative paths are appended without a
	 * leading one.
	 */
	public static final String SERVER_PREFIX_URL = SERVER_HOST + "/G237/andriod/";

	public static final String KEY_CITY_DATA = "KEY_CITY_DATA";
	public static final String KEY_AUTO_LOCATION_CITY = "key_auto_location_city";

	public static final String KEY_INSTANCESTATE_TAB = "INSTANCESTATE_TAB";
	public static final String KEY_INSTANCESTATE_WEATHER = "WEATHER";
	public static final int KEY_ADD_CITY = 100;
}
