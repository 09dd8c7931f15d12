/*
 * Shows either the privacy policy or the user agreement from bundled HTML assets in an X5 web
 * view, with a two-button radio group to switch between them. initUI binds the views, pushes the
 * header below the status bar, restricts the web view, wires the radio group and then loads the
 * document for the checked button. Tapping agree stores consent in preferences and opens
 * MainActivity. Pressing back before consent is stored shows a hint and closes the page.
 */
package com.qx.edu.online.activity.agree;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.activity.main.MainActivity;
import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.util.activity.SystemUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.concurrent.TimeUnit;

public class AgreeActivity extends BaseActivity {

    /**
     * Asset URLs for the two documents; the radio listener and initContentShow both map button ids
     * onto these two strings.
     */
    private String mPrivacyContent = "file:///android_asset/agree_secret.html";
    private String mServerContent = "file:///android_asset/agree_user.html";

    RelativeLayout mBackBtn;
    RelativeLayout mAgreeBtn;
    WebView mWebContent;
    RadioGroup mRadioGroup;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AgreeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);
        initUI();
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);

        //设置状态栏高度占位
        RelativeLayout mWebViewTopRel = findViewById(R.id.activity_server_arcticle_top_rel);
        // The cast assumes the header's parent is a LinearLayout. Its top margin equals the status
        // bar height, so the header clears the translucent status bar that BaseActivity sets up.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWebViewTopRel.getLayoutParams();
        params.setMargins(0, SystemUtil.getStatusBarHeight(), 0, 0);
        mWebViewTopRel.setLayoutParams(params);

        //隐藏滚动条
        IX5WebViewExtension iX5WebViewExtension = mWebContent.getX5WebViewExtension();
        // The X5 extension can be null, so its scroll bar settings apply only when it is present,
        // while the standard scroll bar calls below run in either case.
        if (iX5WebViewExtension != null) {
            iX5WebViewExtension.setScrollBarFadingEnabled(false);
            iX5WebViewExtension.setVerticalScrollBarEnabled(false);
        }
        mWebContent.setVerticalScrollBarEnabled(false);
        mWebContent.setVerticalScrollbarOverlay(false);
        mWebContent.setHorizontalScrollBarEnabled(false);
        mWebContent.setHorizontalScrollbarOverlay(false);

        //禁用js和密码保存
        WebSettings webSetting = mWebContent.getSettings();
        // The pages are static local assets, so scripts, form data, saved passwords and zoom are
        // all switched off.
        webSetting.setJavaScriptEnabled(false);
        webSetting.setSaveFormData(false);
        webSetting.setSavePassword(false);
        //不让缩放
        webSetting.setSupportZoom(false);

        mRadioGroup = findViewById(R.id.tab_group);
        // Only the two known button ids change the page; any other id leaves the current document
        // loaded.
        mRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.privacy_radio: {
                    setContent(mPrivacyContent);
                    break;
                }
                case R.id.server_radio: {
                    setContent(mServerContent);
                    break;
                }
            }
        });
        // Runs after the listener is attached and mRadioGroup is assigned, so the first document
        // is shown without waiting for a user tap.
        initContentShow();
        setOnClick();
    }

    /**
     * getCheckedRadioButtonId returns -1 when nothing is checked, and that case falls to the
     * default branch and shows the privacy document.
     */
    private void initContentShow() {
        switch (mRadioGroup.getCheckedRadioButtonId()) {
            case R.id.privacy_radio:
                setContent(mPrivacyContent);
                break;
            case R.id.server_radio:
                setContent(mServerContent);
                break;
            default:
                setContent(mPrivacyContent);
                break;
        }
    }

    private void setContent(String content) {
        mWebContent.loadUrl(content);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void setOnClick() {
        // throttleFirst passes the first click and drops any others within 500 ms. For example,
        // taps at 0 ms and 300 ms give one back action, and a tap at 600 ms gives a second.
        RxView.clicks(mBackBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(unit -> onBackPressed());
        RxView.clicks(mAgreeBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    // Consent is saved before MainActivity starts, and this page is not finished,
                    // so it stays on the back stack beneath it.
                    PreferenceUtils.getInstance().setAgree(true);
                    startActivity(new Intent(this, MainActivity.class));
                });
    }

    @Override
    public void onBackPressed() {
        // Back closes the page with a hint while agreement is not stored; once agreed, the
        // default back handling applies.
        if (!PreferenceUtils.getInstance().getAgree()) {
            ToastUtils.showToast("阅读并同意用户协议后即可正常使用");
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
