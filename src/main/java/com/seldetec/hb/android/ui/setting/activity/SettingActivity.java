/*
 * Settings screen that shows the installed version and has a button that asks the server for the
 * newest published version. When the reply has a higher version code than the installed one, its
 * name, code and APK path are saved in ConfigPreference, the APK download is started and a toast
 * names the version. Otherwise a toast says the app is current. The check's subscription is kept
 * so onDestroy can unsubscribe it.
 */
package com.seldetec.hb.android.ui.setting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.futils.ToastUtil;
import com.seldetec.hb.android.ConfigPreference;
import com.seldetec.hb.android.R;
import com.seldetec.hb.android.entity.DataItemModel;
import com.seldetec.hb.android.entity.VersionModel;
import com.seldetec.hb.android.manager.Api;
import com.seldetec.hb.android.manager.DownLoadManager;
import com.seldetec.hb.android.ui.util.Utils;
import com.seldetec.hb.android.ui.widget.CommonHeadView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Settings: the app's version, and a check for a newer published one, which is downloaded.
 */
public class SettingActivity extends BaseActivity {

    private CommonHeadView mCommonHeadView;
    private TextView tvVersion;
    private Button btCheckVersion;
    /**
     * Holds only the most recent check's subscription, because each tap overwrites it.
     */
    private Subscription mCheck;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void bindViewById() {
        mCommonHeadView = (CommonHeadView) findViewByIds(R.id.view_top_bar);
        mCommonHeadView.setLeftImgDrawable(R.drawable.icon_back);
        mCommonHeadView.setTitle(getString(R.string.setting));
        tvVersion = (TextView) findViewByIds(R.id.tv_version);
        btCheckVersion = (Button) findViewByIds(R.id.bt_check_version);
    }

    @Override
    protected void bindEvent() {
        mCommonHeadView.btLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btCheckVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkVersion();
            }
        });
    }

    @Override
    protected void bindData() {
        // The version string resource takes the installed version name as its format argument.
        tvVersion.setText(getString(R.string.version, Utils.getAppVersion(this)));
    }

    private void checkVersion() {
        // The request runs on the IO scheduler and the callbacks run on the main thread, where the
        // toasts, preferences and download are started.
        mCheck = Api.getInstance().getConnection().checkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataItemModel<VersionModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whether network or parsing, gets this same toast.
                        ToastUtil.show(getActivity(), getString(R.string.check_version_fail), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNext(DataItemModel<VersionModel> result) {
                        VersionModel version = result.getData();
                        // A missing version, or a code not above the installed one, counts as
                        // current: a server code of 12 against an installed 12 shows the
                        // current-version toast.
                        if (version == null || version.getVersionCode() <= Utils.getAppVersionCode(getActivity())) {
                            ToastUtil.show(getActivity(), getString(R.string.version_current), Toast.LENGTH_SHORT);
                            return;
                        }
                        // The version details are saved before the download starts, so the
                        // preferences describe the file being fetched.
                        ConfigPreference config = ConfigPreference.getInstance(getActivity());
                        config.setVersionName(version.getVersionName());
                        config.setVersionCode(version.getVersionCode());
                        config.setApkPath(version.getApkPath());
                        // The file name is the text after the last slash, so "a/b/hb.apk" gives
                        // "hb.apk". A path with no slash stays whole, because lastIndexOf returns
                        // -1.
                        String apkName = version.getApkPath().substring(version.getApkPath().lastIndexOf('/') + 1);
                        // The application context is passed, so the download manager does not hold
                        // this activity.
                        DownLoadManager.getInstance(getApplicationContext()).DownLoadFile(version.getApkPath(), apkName);
                        ToastUtil.show(getActivity(), getString(R.string.version_downloading, version.getVersionName()), Toast.LENGTH_SHORT);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCheck is null until the button is first tapped.
        if (mCheck != null) {
            mCheck.unsubscribe();
        }
    }
}
