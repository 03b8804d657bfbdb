/*
 * Keeps one app-wide object that starts APK downloads through the system DownloadManager and opens
 * the package installer when that download finishes. The constructor registers
 * DownCompleteReceiver on the application context. DownLoadFile stores the enqueued id in
 * downloadId, and the receiver acts only on a broadcast carrying that id. The same object also
 * sets up two FinalBitmap image loaders that share one cache directory and one FinalDisplayer.
 * initialize or getInstance(Context) must run before getInstance(), and onDestroy unregisters the
 * receiver.
 */
package com.seldetec.hb.android.manager;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.seldetec.hb.android.common.FinalDisplayer;
import com.seldetec.hb.android.ui.util.FileUtils;

import net.tsz.afinal.FinalBitmap;

/**
 * 下载Apk文件
 * 
 */
public class DownLoadManager {

    public static DownLoadManager mDownLoadManager;

    /**
     * Stays -1 until an enqueue succeeds. Each new DownLoadFile call overwrites it, so only the
     * newest download triggers the install step.
     */
    private long downloadId = -1;

    public Context mContext;

    /**
     * File name taken from the last URL segment and used under the public Downloads directory.
     */
    private String downPath = "";

    private FinalBitmap finalSmallBitmap;

    private FinalBitmap finalLargeBitmap;

    private FinalBitmap finalCircleBitmap;

    /**
     * 图片加载loader
     */
    private FinalDisplayer displayer;

    public DownLoadManager(Context ctx) {
        // The application context is kept so this long-lived object never holds an Activity; the
        // receiver is registered on it too.
        mContext = ctx.getApplicationContext();
        // Created before the init calls because both loaders are configured with it.
        displayer = new FinalDisplayer();
        // 初始化相关图片加载设置
        initSmallFinalBitmap();
        initLargeFinalBitmap();
        // 注册下载完毕广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // A click broadcast reaches the install step only if it carries EXTRA_DOWNLOAD_ID equal to
        // downloadId.
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        receiver = new DownCompleteReceiver();
        mContext.registerReceiver(receiver, filter);
    }

    public static void initialize(Context ctx) {
        // Only the first call builds the object; the contexts passed in later calls are ignored.
        if (mDownLoadManager == null)
            mDownLoadManager = new DownLoadManager(ctx);
    }

    /**
     * 静态成员在此之前需要初始化这个
     */
    public static DownLoadManager getInstance() {
        // Returns null until initialize or getInstance(Context) has run once.
        return mDownLoadManager;
    }

    public static DownLoadManager getInstance(Context ctx) {
        if (mDownLoadManager == null)
            mDownLoadManager = new DownLoadManager(ctx);

        return mDownLoadManager;
    }

    public void onDestroy() {
        if (receiver != null && mContext != null) {
            mContext.unregisterReceiver(receiver);
            // Clearing the field makes a second onDestroy do nothing instead of unregistering
            // twice.
            receiver = null;
        }
    }

    // 初始化图片加载小尺寸
    void initSmallFinalBitmap() {
        finalSmallBitmap = FinalBitmap.create(mContext);// 初始化FinalBitmap模块
        finalSmallBitmap.configDiskCachePath(FileUtils.getImageCacheDir());// 设置缓存路径
        // 1024 * 1024 * 10 = 10,485,760 bytes, so the disk cache is 10 MB.
        finalSmallBitmap.configDiskCacheSize(1024 * 1024 * 10);// 设置缓存大小
        finalSmallBitmap.configDisplayer(displayer);
    }

    // 初始化图片加载大尺寸
    void initLargeFinalBitmap() {
        finalLargeBitmap = FinalBitmap.create(mContext);// 初始化FinalBitmap模块
        // Uses the same cache directory and size as the small loader, so both loaders read and
        // write one disk area.
        finalLargeBitmap.configDiskCachePath(FileUtils.getImageCacheDir());// 设置缓存路径
        finalLargeBitmap.configDiskCacheSize(1024 * 1024 * 10);// 设置缓存大小
        finalLargeBitmap.configDisplayer(displayer);
    }

    public FinalBitmap getFinalSmallBitmap() {
        return finalSmallBitmap;
    }

    public FinalBitmap getFinalLargeBitmap() {
        return finalLargeBitmap;
    }

    public FinalBitmap getFinalCircleBitmap() {
        return finalCircleBitmap;
    }

    /**
     * 实际下载动作
     */
    @SuppressLint("NewApi")
    public void DownLoadFile(String apkPath, String apkName) {
        DownloadManager downloadManager = (DownloadManager) mContext
                .getSystemService(Context.DOWNLOAD_SERVICE);
        // apkPath must be a full download URL, because it is also split to get the file name
        // below.
        Uri uri = Uri.parse(apkPath);
        Request request = new Request(uri);
        // 设置下载可用网络
        request.setAllowedNetworkTypes(Request.NETWORK_WIFI
                | Request.NETWORK_MOBILE);
        // 设置文件类型和描述
        request.setTitle(apkName);
        request.setDescription("正在下载新版本");
        // 获取文件类型
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The extension is taken from apkName, so "hb.apk" gives "apk". An unknown extension
        // leaves mimeString null.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap
                        .getFileExtensionFromUrl(apkName));
        request.setMimeType(mimeString);

        request.setShowRunningNotification(true);// 显示下载通知
        request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        request.allowScanningByMediaScanner();
        // 需要保留原文件名
        int index = apkPath.lastIndexOf("/");
        downPath = apkPath.substring(index + 1);
        request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                downPath);
        try {
            // If enqueue throws, downloadId keeps its previous value and the user only sees the
            // toast.
            downloadId = downloadManager.enqueue(request);
        } catch (Exception e) {
            // 下载管理器不可用时提示用户
            Toast.makeText(mContext.getApplicationContext(), "请检查下载管理器是否开启",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public class DownCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 stands for a missing extra, so such broadcasts are dropped by the check below.
            long completeDowndloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (completeDowndloadId != -1) {
                if (completeDowndloadId == downloadId) {
                    try {
                        DownloadManager downloadManager = (DownloadManager)
                                mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                        // The installer opens the content URI that DownloadManager reports for the
                        // finished id.
                        Uri downUri = downloadManager.getUriForDownloadedFile(completeDowndloadId);
                        Toast.makeText(context,"应用下载完成，请安装",Toast.LENGTH_SHORT).show();
                        Intent mIntent = new Intent(Intent.ACTION_VIEW);
                        mIntent.setDataAndType(downUri, "application/vnd.android.package-archive");
                        // Needed because startActivity is called from a receiver context, not from
                        // an Activity.
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mIntent);
                    } catch (RuntimeException e) {
                        // Runtime failures, such as no activity being able to handle the intent,
                        // are printed and swallowed.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Set in the constructor and cleared by onDestroy.
     */
    private DownCompleteReceiver receiver;
}
