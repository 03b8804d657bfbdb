package com.seldetec.hb.android.ui.guide.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seldetec.hb.android.ConfigPreference;
import com.seldetec.hb.android.ui.main.activity.MainActivity;
import com.seldetec.hb.android.ui.util.Utils;

/**
 * The start: the guide until its button has saved this version, the main screen after that.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean guided = Utils.getAppVersion(this).equals(ConfigPreference.getInstance(this).getAppUsedVersion());
        startActivity(new Intent(this, guided ? MainActivity.class : GuideActivity.class));
        finish();
    }
}
