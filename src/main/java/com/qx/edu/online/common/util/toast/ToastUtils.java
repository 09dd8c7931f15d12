/*
 * Shows short toasts from any thread. Calls on the main thread show at once; others are posted to
 * a Handler on the main looper.
 */
package com.qx.edu.online.common.util.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.qx.edu.online.common.application.BaseApplication;

/**
 * Toast with the application context, so it can be shown from any screen or thread. Calls from
 * a background thread (OkHttp, ShareSDK callbacks) are posted to the main thread.
 */
public class ToastUtils {

    /**
     * Bound to the main looper at class load, whichever thread first touches this class.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showToast(String msg) {
        // 未初始化或无内容时不显示
        if (msg == null || BaseApplication.getContext() == null) {
            return;
        }
        // A thread without a looper has a null myLooper(), so it also posts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            mHandler.post(() -> Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
