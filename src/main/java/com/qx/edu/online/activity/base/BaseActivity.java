/*
 * Base class for the app's activities. Before super.onCreate it installs a layout inflater factory
 * that replaces TextView and EditText fonts with two bundled typefaces, then injects dependencies
 * and sets a translucent status bar. setContentView lays a shared root layout over the window's
 * decor view and runs injection again. As IBaseView it provides a loading dialog, a login-token
 * check, and navigation to the login, web and download screens. Its logout resets preferences and
 * keeps only MainActivity, and subclasses supply injection, initUI and setOnClick.
 */
package com.qx.edu.online.activity.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.LayoutInflaterCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.main.MainActivity;
import com.qx.edu.online.activity.user.login.LoginActivity;
import com.qx.edu.online.activity.web.WebActivity;
import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.constant.Constant;
import com.qx.edu.online.common.event.MessageEvent;
import com.qx.edu.online.common.util.activity.MyActivityManager;
import com.qx.edu.online.common.util.activity.StatusBarUtils;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.presenter.iview.base.IBaseView;
import com.qx.edu.online.service.download.DownloadService;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>Description: 所有Activity的基类</p>
 */

public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    private static final String TAG = "BaseActivity";

    /**
     * One progress dialog per activity, shared by showLoading and hideLoading.
     */
    protected ProgressDialog mDialog;
    protected RxPermissions mRxPermissions;

    /**
     * The overlay root added in setContentView; it stays null until a layout is set.
     */
    private View mRootView;

    /**
     * 测试按钮初始化
     */
    private void initTestBtn() {
        SimpleDraweeView mTestBtn = mRootView.findViewById(R.id.img_test_btn);
        mTestBtn.setVisibility(View.GONE);
        if (mTestBtn.getVisibility() == View.GONE) {
            return;
        }
        RxView.clicks(mTestBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created first, so getPermissions returns a non-null value to subclasses from the start
        // of creation.
        mRxPermissions = new RxPermissions(this);
        // The typefaces are static, so they load from assets once and every activity reuses them.
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(getAssets(), "PingFangSC-Regular.otf");
        }
        if (mediumTypeface == null) {
            mediumTypeface = Typeface.createFromAsset(getAssets(), "PingFang mid.ttf");
        }
        //字体统一处理
        LayoutInflaterCompat.setFactory(LayoutInflater.from(this), (parent, name, context, attrs) -> {
            View view = getDelegate().createView(parent, name, context, attrs);

            if (view != null && view instanceof TextView) {
                TextView textView = (TextView) view;
                // A bold TextView gets the medium face unless its tag is "Regular", in which case
                // it keeps the regular face and fakes bold. For example, textStyle bold with tag
                // Regular gives the regular face drawn fake-bold, and a non-bold view gets the
                // regular face.
                if (textView.getTypeface().getStyle() == Typeface.BOLD) {
                    Object tag = textView.getTag();
                    String tagN = tag == null ? "" : tag.toString();
                    if (tagN.equals("Regular")) {
                        textView.setTypeface(regularTypeface);
                        textView.getPaint().setFakeBoldText(true);
                    } else {
                        textView.setTypeface(mediumTypeface);
                    }
                } else {
                    textView.setTypeface(regularTypeface);
                }
            }
            // EditText extends TextView, so it has already been handled above; this branch sets
            // the font again, mapping bold to medium and everything else to regular, without
            // checking the tag.
            if (view != null && view instanceof EditText) {
                EditText editText = (EditText) view;
                if (editText.getTypeface().getStyle() == Typeface.BOLD) {
                    editText.setTypeface(mediumTypeface);
                } else {
                    editText.setTypeface(regularTypeface);
                }
            }
            return view;
        });
        // setBase injects dependencies and sets the status bar before super.onCreate.
        // setContentView injects again through initBaseView, so setupActivityComponent runs twice
        // for an activity that sets a layout.
        setBase();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Inflated without a parent and added to the decor view, so this root sits on top of every
        // page's content.
        mRootView = LayoutInflater.from(this).inflate(R.layout.layout_root_activity, null);
        ((ViewGroup) getWindow().getDecorView()).addView(mRootView);
        initBaseView();
        initTestBtn();
    }

    protected abstract void setupActivityComponent(AppComponent appComponent);

    private void initBaseView() {
        setupActivityComponent(BaseApplication.getApplication().getAppComponent());
    }

    protected abstract void initUI();

    protected abstract void setOnClick();


    private static Typeface regularTypeface;
    private static Typeface mediumTypeface;

    /**
     * activity的一些基本设置
     */
    public void setBase() {
        setupActivityComponent(BaseApplication.getApplication().getAppComponent());
        setStatus(true);
    }

    protected void setStatus(boolean light) {
        StatusBarUtils.setTranslucentStatus(this);
        // When the dark-theme call returns false and light is true, a semi-transparent black
        // status bar color (alpha 0x55) is set instead.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, light)) {
            if (light) {
                StatusBarUtils.setStatusBarColor(this, 0x55000000);
            }
        }

        //小米
        if (getWindow() != null) {
            // Looks up a vendor window class by name, reads its dark-mode flag, and calls the
            // window's setExtraFlags with (flag, flag) to set it or (0, flag) to clear it. Where
            // the class or method is missing, the exception is swallowed and nothing changes.
            Class<? extends Window> clazz = getWindow().getClass();
            try {
                @SuppressWarnings("rawtypes")
                Class layoutParams = Class
                        .forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams
                        .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method setExtraFlagsMethod = clazz.getMethod("setExtraFlags",
                        int.class, int.class);
                setExtraFlagsMethod.invoke(getWindow(), light ? darkModeFlag : 0,
                        darkModeFlag);
            } catch (Exception ignored) {
            }
        }
    }

    public void popStack(View view) {
        finish();
    }

    @Override
    public boolean tokenVerify() {
        String token = PreferenceUtils.getInstance().getSettingToken();
        if (StringUtil.isNullString(token)) {
            toLoginActivity();
            return false;
        } else {
            return true;
        }
    }

    protected void setTitle(String title, Toolbar toolbar, TextView textView) {
        setTitle(title, toolbar, textView, false);
    }

    protected void setTitle(String title, Toolbar toolbar, TextView textView, boolean isWhite) {
        // Blanking the default action bar title leaves the custom text view as the only visible
        // title.
        super.setTitle("");
        textView.setText(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(isWhite? R.drawable.vector_drawable_icon_back_white:R.drawable.vector_drawable_icon_back);
        toolbar.setMinimumHeight(toolbar.getHeight());
    }

    @Override
    public void showLoading() {
        // Returning early while a dialog is showing keeps repeated calls from stacking dialogs.
        // The new dialog is indeterminate and cannot be cancelled by the user.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }
        mDialog = ProgressDialog.show(this, null, "加载中...", true, false);
    }

    @Override
    public void hideLoading() {
        // The dialog is dismissed but its reference is kept; the next showLoading sees it is not
        // showing and creates a fresh one.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void showFailedError() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void toLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void toWebActivity(String title, String url) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void logout() {
        // After clearing all preferences, the first-launch and agreement flags are written back,
        // so a logged-out user is not treated as new. A "loginEvent" message is then posted, and
        // every activity except MainActivity is finished.
        PreferenceUtils.getInstance().clear();
        PreferenceUtils.getInstance().setSettingIsFirst(false);
        PreferenceUtils.getInstance().setAgree(true);
        EventBus.getDefault().post(new MessageEvent("loginEvent"));
        MyActivityManager.getInstance().finishOther(MainActivity.class);
    }

    @Override
    public RxPermissions getPermissions() {
        return this.mRxPermissions;
    }

    @Override
    public void finishAllLoginActivity() {
        MyActivityManager.getInstance().finishAll(LoginActivity.class);
    }

    @Override
    public void startDownloadService(String url) {
        // The service receives the download URL and the fixed Constant.FILE_PATH save location as
        // intent extras.
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("savePath", Constant.FILE_PATH);
        startService(intent);
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }
}
