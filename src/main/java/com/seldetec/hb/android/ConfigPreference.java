/*
 * Stores app settings in the shared-preferences file sp_config, opened in multi-process mode.
 * getInstance returns one shared object, built from the first Context passed to it; later Contexts
 * are ignored. Each setter puts through the single Editor made in the constructor and commits
 * before returning. Each getter reads the file, defaulting to -1 or an empty string.
 */
package com.seldetec.hb.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldetec.hb.android.ui.util.Utils;

public class ConfigPreference {
	public static final String SP_NAME = "sp_config";

	private static final String KEY_USER_VERSION = "USER_APP_VERSION";
	private static final String KEY_EXTEND_UPDATE_VERSION = "EXTEND_UPDATE_VERSION";
	private static final String KEY_APK_PATH = "KEY_APK_PATH";
	private static final String KEY_VERSION_NAME = "KEY_VERSION_NAME";
	private static final String KEY_VERSION_CODE = "KEY_VERSION_CODE";

	private SharedPreferences sp;
	public Context mContext;
	public static ConfigPreference mConfigPreference;
	public String KK = "";
	private String apkPath;
	private String versionName;
	private int versionCode;

	private SharedPreferences.Editor editor;

	/**
	 * Reads the same key as getVersionCode, so both return the code saved by setVersionCode.
	 */
	public int getSeverAppVersion() {
		return sp.getInt(KEY_VERSION_CODE, -1);
	}

	public ConfigPreference(Context context) {
		mContext = context;
		// A direct construction also becomes the instance that getInstance returns from then on.
		mConfigPreference = this;
		sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
		// One Editor serves every setter, so each commit writes every edit pending on it.
		editor = sp.edit();
	}

	public static ConfigPreference getInstance(Context context) {
		if (mConfigPreference == null) {
			mConfigPreference = new ConfigPreference(context);
		}
		return mConfigPreference;
	}

	public void setAppUsedVersion() {
		editor.putString(KEY_USER_VERSION,
				Utils.getAppVersion(mContext));
		editor.commit();
	}

	public String getAppUsedVersion() {
		return sp.getString(KEY_USER_VERSION, "");

	}

	public int getExtendDBVersion() {
		return 4;
	}

	public int getExtendUpdateVersion() {
		return sp.getInt(KEY_EXTEND_UPDATE_VERSION, -1);
	}

	/**
	 * Saves the fixed 4 from getExtendDBVersion. Before the first call getExtendUpdateVersion
	 * returns -1; after it, 4.
	 */
	public void setExtendUpdateVersion() {
		editor.putInt(KEY_EXTEND_UPDATE_VERSION, getExtendDBVersion());
		editor.commit();
	}

	public String getApkPath() {
		return sp.getString(KEY_APK_PATH, "");
	}

	public void setApkPath(String path) {
		editor.putString(KEY_APK_PATH, path);
		editor.commit();
	}

	public String getVersionName() {
		return sp.getString(KEY_VERSION_NAME, "");
	}

	public void setVersionName(String versionName) {
		editor.putString(KEY_VERSION_NAME, versionName);
		editor.commit();
	}

	public int getVersionCode() {
		return sp.getInt(KEY_VERSION_CODE, -1);
	}

	public void setVersionCode(int versionCode) {
		editor.putInt(KEY_VERSION_CODE, versionCode);
		editor.commit();
	}
}
