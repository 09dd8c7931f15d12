package com.qx.edu.online.common.util.activity;

import android.content.Context;
import android.content.res.Resources;

import com.qx.edu.online.common.application.BaseApplication;

/**
 * 系统信息
 */
public class SystemUtil {

    private SystemUtil() {
    }

    /**
     * @return status bar height in px, from the application context
     */
    public static int getStatusBarHeight() {
        return getStatusBarHeight(BaseApplication.getContext());
    }

    /**
     * @return status bar height in px (0 when the system does not say)
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
