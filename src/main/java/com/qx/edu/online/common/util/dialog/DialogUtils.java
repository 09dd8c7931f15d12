/*
 * Shows a platform AlertDialog as a one-call confirm prompt and reports exactly one yes-or-no
 * answer to the listener.
 */
package com.qx.edu.online.common.util.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 对话框工具类
 */
public class DialogUtils {

    /**
     * Answer of a confirm dialog: true for "确定", false for "取消" or when it is dismissed.
     */
    public interface OnConfirmListener {
        void onConfirm(boolean confirmed);
    }

    private DialogUtils() {
    }

    public static void showConfirmDialog(Context context, String title, String message, OnConfirmListener listener) {
        // An array so the lambdas can change it; it records that an answer was sent, so the
        // dismiss that follows every button click does not report a second false.
        final boolean[] answered = {false};
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> {
                    answered[0] = true;
                    listener.onConfirm(true);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    answered[0] = true;
                    listener.onConfirm(false);
                })
                // 点击外部或返回键关闭视为取消
                .setOnDismissListener(dialog -> {
                    // Reached without a button click only on back press or outside touch, which
                    // reports false once.
                    if (!answered[0]) {
                        answered[0] = true;
                        listener.onConfirm(false);
                    }
                })
                .show();
    }
}
