/*
 * Rescales display metrics so the screen width always measures BaseConfig.DESIGN_WIDTH dp.
 * setCustomDensity saves the system's original densities once and rescales the application's
 * metrics. It then rescales each activity's metrics as that activity is created. The one-argument
 * conversions read the application's metrics, so they give correct sizes only after
 * setCustomDensity has run.
 */
package com.qx.edu.online.common.util.density;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.config.BaseConfig;

/**
 * 屏幕适配与单位换算
 * <p>setCustomDensity makes the screen width equal BaseConfig.DESIGN_WIDTH (375) dp, for the
 * application and every activity created afterwards. The one-argument conversions use the
 * application's metrics, so they follow that adaptation.
 */
public class DensityUtils {

    /**
     * The system's own density and font-scaled density, captured once; 0 means setCustomDensity
     * has not run, and applyDensity then does nothing.
     */
    private static float sNonCompatDensity;
    private static float sNonCompatScaledDensity;

    private DensityUtils() {
    }

    public static void setCustomDensity(final Application application) {
        final DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // Only the first call captures the originals and registers the font callback; on later
        // calls the app metrics already hold adapted values, which must not replace the originals.
        if (sNonCompatDensity == 0) {
            sNonCompatDensity = appMetrics.density;
            sNonCompatScaledDensity = appMetrics.scaledDensity;
            // 系统字体大小改变时重新计算
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // Refreshes the stored scaled density when the user's font scale changes,
                        // so activities created afterwards get the new sp ratio.
                        sNonCompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        applyDensity(appMetrics);
        // Each activity has its own metrics object, so the adaptation is applied again on every
        // creation. This is registered on every call, so repeated setup adds more callbacks.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                applyDensity(activity.getResources().getDisplayMetrics());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void applyDensity(DisplayMetrics metrics) {
        // Skips when the width is unknown or setup has not run, avoiding a zero or undefined
        // density.
        if (metrics.widthPixels <= 0 || sNonCompatDensity == 0) {
            return;
        }
        // Example: a 1080 px wide screen gives 1080 / 375 = 2.88, so 1 dp becomes 2.88 px whatever
        // the device's real dpi.
        float targetDensity = (float) metrics.widthPixels / BaseConfig.DESIGN_WIDTH;
        metrics.density = targetDensity;
        // Keeps the user's font scale: original density 3.0 with scaled density 3.3 (font scale
        // 1.1) makes sp 2.88 × 1.1 = 3.168 px.
        metrics.scaledDensity = targetDensity * (sNonCompatScaledDensity / sNonCompatDensity);
        // Uses the 160 dpi baseline: 160 × 2.88 = 460.8, cast down to 460.
        metrics.densityDpi = (int) (160 * targetDensity);
    }

    private static DisplayMetrics metrics() {
        return BaseApplication.getContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at 2.88 gives
        // 28.8 + 0.5 = 29.3, so 29 px.
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int pxValue) {
        return (int) (pxValue / metrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
