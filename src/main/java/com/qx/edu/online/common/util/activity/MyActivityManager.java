/*
 * Keeps a process-wide list of live activities, filled and emptied by the lifecycle callbacks that
 * init registers, and finishes chosen ones on request. The list stays empty until init has run.
 * Calling init again clears the list and registers one more callback set. The finish methods only
 * call finish; entries leave the list later, in onActivityDestroyed.
 */
package com.qx.edu.online.common.util.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理
 * <p>init registers lifecycle callbacks, so every activity is tracked from onCreate until
 * onDestroy, oldest first.
 */
public class MyActivityManager {

    /**
     * Created eagerly with the class, so getInstance needs no lock.
     */
    private static final MyActivityManager mInstance = new MyActivityManager();

    /**
     * Holds strong references to each activity until its onActivityDestroyed removes it.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return mInstance;
    }

    public static void init(Application application) {
        mInstance.mActivities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mInstance.mActivities.add(activity);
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
                mInstance.mActivities.remove(activity);
            }
        });
    }

    /**
     * Finishes every activity except those of the given class.
     */
    public void finishOther(Class<?> cls) {
        // Loops over a copy so changes to the list during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Exact class comparison: a subclass of cls is not excluded and gets finished.
            // isFinishing skips activities already closing, so finish is not called on them again.
            if (activity.getClass() != cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity of the given class.
     */
    public void finishAll(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAll() {
        // Same copy-and-skip rule as above, with no class filter, so every tracked activity not
        // already finishing is closed.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
