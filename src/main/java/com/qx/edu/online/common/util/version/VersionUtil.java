/*
 * Reads the installed version code and runs the in-app update. downLoadApk starts the download in
 * the app's DownloadService and registers an ApkListener on EventBus. The listener watches
 * DownloadInfo events for the update file's path: on "over" it unregisters and opens the
 * installer, while "error" or "cancel" unregister and show a failure toast. The static mListener
 * marks a download in progress and is cleared only by the listener, under the same class lock that
 * downLoadApk holds.
 */
package com.qx.edu.online.common.util.version;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.constant.Constant;
import com.qx.edu.online.common.util.download.DownloadInfo;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * 版本与升级
 * <p>downLoadApk hands Constant.DOWNLOAD_APK to the app's DownloadService (looked up by name,
 * because common cannot see the app module), saved as Constant.FILE_PATH/qinxing_update.apk, the
 * file MainPresenter deletes at start. When the service reports it finished, the APK goes to the
 * system installer through the "com.qx.edu.online.fileProvider" FileProvider.
 */
public class VersionUtil {

    private static final String TAG = "VersionUtil";
    public static final String APK_NAME = "qinxing_update.apk";
    private static final String AUTHORITY = "com.qx.edu.online.fileProvider";
    private static final String SERVICE = "com.qx.edu.online.service.download.DownloadService";

    /**
     * Non-null from downLoadApk until the listener receives a final status.
     */
    private static ApkListener mListener;

    private VersionUtil() {
    }

    /**
     * @return the installed versionCode (0 when it cannot be read)
     */
    public static int getVerCode(Context context) {
        try {
            // Reads the app's own package; 0 then stands for an unknown version.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Starts the update download. A second call while one is running does nothing.
     */
    public static synchronized void downLoadApk(Activity activity) {
        if (mListener != null) {
            return;
        }
        File apk = new File(Constant.FILE_PATH, APK_NAME);
        // Registered before the service starts, so the final event cannot be posted before anyone
        // listens.
        mListener = new ApkListener(apk.getAbsolutePath());
        EventBus.getDefault().register(mListener);
        Intent intent = new Intent();
        // Must match the service's fully qualified class name in the app module.
        intent.setComponent(new ComponentName(activity.getPackageName(), SERVICE));
        // The service receives url, folder and file name as extras. savePath plus fileName must
        // give the same path that ApkListener compares against.
        intent.putExtra("url", Constant.DOWNLOAD_APK);
        intent.putExtra("savePath", Constant.FILE_PATH);
        intent.putExtra("fileName", APK_NAME);
        activity.startService(intent);
        ToastUtils.showToast("正在下载新版本");
    }

    /**
     * Opens the system installer for the downloaded APK.
     */
    static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may be the application context, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Waits for the DownloadService events of the update file. Public so EventBus can call it.
     */
    public static class ApkListener {

        private final String mPath;

        ApkListener(String path) {
            mPath = path;
        }

        /**
         * Delivered on the main thread, so the installer and toasts start from the UI thread.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onDownload(DownloadInfo info) {
            // Events for other downloads are ignored.
            if (!mPath.equals(info.getPath())) {
                return;
            }
            if ("over".equals(info.getDownloadStatus())) {
                // Unregisters first, so a failing installer still clears the way for a new
                // download.
                done();
                try {
                    installApk(BaseApplication.getContext(), new File(mPath));
                } catch (Exception e) {
                    LogUtils.e(TAG, "install failed " + e);
                    ToastUtils.showToast("安装失败");
                }
            } else if ("error".equals(info.getDownloadStatus()) || "cancel".equals(info.getDownloadStatus())) {
                // Both end states give up; progress events fall through untouched.
                done();
                ToastUtils.showToast("下载失败");
            }
        }

        private void done() {
            // Same lock as the static synchronized downLoadApk, so a new call sees either the old
            // listener or null.
            synchronized (VersionUtil.class) {
                EventBus.getDefault().unregister(this);
                mListener = null;
            }
        }
    }
}
