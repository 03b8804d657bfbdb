package com.seldetec.hb.android.entity;

import java.io.Serializable;

/**
 * The latest published version of the app and where its apk is.
 */
public class VersionModel implements Serializable {
	public int versionCode;
	public String versionName;
	public String apkPath;

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getApkPath() {
		return apkPath;
	}
}
