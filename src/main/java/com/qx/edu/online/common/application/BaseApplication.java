/*
 * Sets up app-wide services once per process in onCreate and exposes them: a static application
 * context, a weak reference to the application, a greenDAO session, the dagger component, and a
 * TIC manager created only in the main process. The static initializer installs default
 * SmartRefreshLayout header and footer factories at class load, before any layout exists. Code
 * elsewhere, such as PreferenceUtils, reads the static context, so it depends on onCreate having
 * run first.
 */
package com.qx.edu.online.common.application;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.mob.MobSDK;
import com.qx.edu.online.common.R;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.component.DaggerAppComponent;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.constant.Constant;
import com.qx.edu.online.common.greendao.DaoMaster;
import com.qx.edu.online.common.greendao.DaoSession;
import com.qx.edu.online.common.module.AppModule;
import com.qx.edu.online.common.util.activity.MyActivityManager;
import com.qx.edu.online.common.util.activity.SystemUtil;
import com.qx.edu.online.common.util.density.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.tic.core.TICManager;
import com.tencent.tic.core.impl.utils.SdkUtil;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 描述 程序的基类
 */
public class BaseApplication extends Application {

    // TIC SDKAppID
    private static final int TIC_SDK_APP_ID = 0;

    static {
        // Registered statically so every SmartRefreshLayout without its own header or footer gets
        // these classic ones.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            //全局设置
            layout.setPrimaryColorsId(R.color.background, R.color.green);//全局设置主题颜色
            return new ClassicsHeader(context);//指定为经典Header
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }

    private TICManager mTIC;
    private static Context context;
    private static WeakReference<BaseApplication> application;

    // dagger2框架
    private AppComponent mAppComponent;

    public TICManager getTICManager() {
        return mTIC;
    }

    /**
     * 获取context
     */
    public static Context getContext() {
        // Null until onCreate has run.
        return context;
    }

    /**
     * 获取application对象
     */
    public static BaseApplication getApplication() {
        // Throws NullPointerException if called before onCreate, since the reference is assigned
        // there.
        return application.get();
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because initGreenDao below and PreferenceUtils.getInstance() read it
        // through getContext.
        context = getApplicationContext();
        application = new WeakReference<BaseApplication> (this);
        BaseConfig.isDebug = false;

        // Secondary processes also run onCreate, so the TIC SDK is set up only in the main
        // process; in other processes getTICManager returns null.
        if (SdkUtil.isMainProcess(this)) {
            mTIC = TICManager.getInstance();
            mTIC.init(this, TIC_SDK_APP_ID);
        }
        //初始化ActivityManager
        MyActivityManager.init(this);
        //初始化友盟
        UMConfigure.init(this, 1, "");
        //设置是否打印日志
        UMConfigure.setLogEnabled(true);
        //初始化屏幕适配
        DensityUtils.setCustomDensity(this);
        DensityUtils.px2dp(SystemUtil.getStatusBarHeight());
        //初始化Fresco
        Fresco.initialize(this);
        //初始化MobSDK
        MobSDK.init(this);

        //初始化数据库
        initGreenDao();

        //获取dagger对象
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();

        // FILE_PATH always ends in a slash so callers can append a file name; app-specific
        // external storage is used when available, internal files otherwise.
        File externalFilesDir = getExternalFilesDir("download");
        if (externalFilesDir != null) {
            Constant.FILE_PATH = externalFilesDir.getAbsolutePath() + "/";
        } else {
            Constant.FILE_PATH = getFilesDir() + "/";
        }

    }

    @Override
    public void onTerminate() {
        if (mTIC != null) {
            // mTIC is null outside the main process, hence the check.
            mTIC.unInit();
        }
        super.onTerminate();
    }

    private static DaoSession daoSession;

    private static void initGreenDao() {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes,
        // so stored rows do not survive such an upgrade.
        DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(getContext(), "qixing.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    public static DaoSession getDaoSession() {
        // Null until initGreenDao has run from onCreate.
        return daoSession;
    }
}
