/*
 * Launch screen that waits one second and then routes the user by a stored agreement flag: without
 * agreement it opens AgreeActivity, otherwise MainActivity. onCreate creates an SDK WebView up
 * front, then initUI posts a delayed message to helloHandler, whose handleMessage does the
 * navigation. onDestroy drops any pending message and destroys the WebView. The back key is
 * swallowed, so the user cannot leave during the wait that way.
 */
package com.qx.edu.online.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.qx.edu.online.activity.agree.AgreeActivity;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.activity.main.MainActivity;
import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.presenter.iview.splash.ISplashView;
import com.tencent.smtt.sdk.WebView;

public class SplashActivity extends BaseActivity implements ISplashView {

    /**
     * log tag
     */
    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * 延迟时间
     */
    private static final long SPLASH_DELAY_MILLIS = 1000;

    /**
     * GO_MAIN and GO_GUIDE are only message codes for helloHandler; their values are not delays.
     */
    private static final int GO_MAIN = 1000;
    private static final int GO_GUIDE = 2000;
    private WebView mWebView;

    /**
     * Handler:跳转到不同界面
     */
    private Handler helloHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_MAIN:
                    toMainActivity();
                    break;
                case GO_GUIDE:
                    AgreeActivity.startActivity(SplashActivity.this);
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    /**
     * 重写onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 预先创建WebView
        mWebView = new WebView(this);
        mWebView.reload();

        initUI();
    }

    @Override
    protected void onDestroy() {
        // Removing every pending message keeps a delayed navigation from firing after this
        // activity is destroyed.
        helloHandler.removeCallbacksAndMessages(null);
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void initUI() {
        init();
        setOnClick();
    }

    /**
     * 初始化代码
     */
    private void init() {
        // Either branch waits SPLASH_DELAY_MILLIS (1000 ms) before the handler acts.
        if (!PreferenceUtils.getInstance(BaseApplication.getContext()).getAgree()) {
            helloHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        } else {
            helloHandler.sendEmptyMessageDelayed(GO_MAIN, SPLASH_DELAY_MILLIS);
        }

    }

    @Override
    protected void setOnClick() {

    }



    @Override
    public void toMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // A bundle stored under EXTRA_BUNDLE in the launching intent is copied to MainActivity's
        // intent whatever its message_list value. Without such a bundle, MainActivity starts with
        // no extra.
        if (getIntent().getBundleExtra(BaseConfig.EXTRA_BUNDLE) != null) {
            if (getIntent().getBundleExtra(BaseConfig.EXTRA_BUNDLE).getString("message_list") != null
                    && !getIntent().getBundleExtra(BaseConfig.EXTRA_BUNDLE).getString("message_list").equals("")) {
                intent.putExtra(BaseConfig.EXTRA_BUNDLE, getIntent().getBundleExtra(BaseConfig.EXTRA_BUNDLE));
            } else {
                intent.putExtra(BaseConfig.EXTRA_BUNDLE, getIntent().getBundleExtra(BaseConfig.EXTRA_BUNDLE));
            }
        }
        // Calling finish after startActivity removes the splash screen from the back stack.
        startActivity(intent);
        finish();
    }

    /**
     * 屏蔽返回键，其他按键也不再交给父类处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for the back key, which consumes it; every other key returns false
        // without reaching the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


}
