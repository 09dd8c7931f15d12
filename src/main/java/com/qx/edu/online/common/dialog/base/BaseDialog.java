package com.qx.edu.online.common.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Base of the app's code-built dialogs. The fields are set in the constructor, so a subclass may
 * build its view in its own constructor and keep it in mCreateView.
 */
public class BaseDialog extends Dialog {

    protected Context mContext;
    // 屏幕密度（整数倍，至少为1），用于 dp 换算
    protected int mDensity;
    protected int mScreenWidth;
    protected View mCreateView;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mDensity = Math.max(1, Math.round(metrics.density));
        mScreenWidth = metrics.widthPixels;
    }
}
