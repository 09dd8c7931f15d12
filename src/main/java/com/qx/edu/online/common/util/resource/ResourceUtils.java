/*
 * Resolves drawables and colours by resource id against the application context from
 * BaseApplication, so callers need no Context of their own.
 */
package com.qx.edu.online.common.util.resource;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.qx.edu.online.common.application.BaseApplication;

/**
 * Reads resources through the application context.
 */
public class ResourceUtils {

    private ResourceUtils() {
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(BaseApplication.getContext(), resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApplication.getContext(), resId);
    }
}
