/*
 * Shows the phone-and-password login form and routes its buttons. onCreate sets the layout and
 * calls initUI, which binds the fields and then subscribes to their clicks. Login and WeChat login
 * go to the injected LoginPresenter, while the forgot-password and register buttons open their
 * screens directly. The presenter reads the form through getMobileEdit and getPasswordEdit and can
 * send the user on to MobileBindActivity.
 */
package com.qx.edu.online.activity.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.activity.user.bind.MobileBindActivity;
import com.qx.edu.online.activity.user.forget.ForgetActivity;
import com.qx.edu.online.activity.user.register.RegisterActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.pcomponent.user.login.DaggerLoginComponent;
import com.qx.edu.online.pmodule.user.login.LoginModule;
import com.qx.edu.online.presenter.iview.user.login.ILoginView;
import com.qx.edu.online.presenter.presenter.user.login.LoginPresenter;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 账号密码登录页面
 */
public class LoginActivity extends BaseActivity implements ILoginView {

    RelativeLayout mBackBtn; // 返回按钮

    EditText mMobileEdit; // 手机号码输入框

    EditText mPasswordEdit; // 密码输入框

    TextView mForgetPasswordBtn; // 忘记密码按钮

    RelativeLayout mLoginBtn; // 登录按钮

    TextView mRegisterBtn; // 去注册账号按钮

    LinearLayout mWeChatLoginBtn;

    @Inject
    LoginPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter from a LoginComponent built on the shared AppComponent and a
        // LoginModule that holds this activity as the view; until this runs, mPresenter is null.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initUI() {
        // bind has to precede setOnClick, since RxView.clicks is handed the fields that bind
        // assigns.
        ButterKnife.bind(this);
        setOnClick();
    }

    @Override
    protected void setOnClick() {
        // 返回按钮
        RxView.clicks(mBackBtn).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(aVoid -> finish());

        // 登录按钮
        RxView.clicks(mLoginBtn).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // Runs at most once in each 500 ms window of taps. Taps at 0 and 300 ms start one
            // login check, and a tap at 700 ms starts another.
            mPresenter.loginCheck();
        });

        // 忘记密码按钮
        RxView.clicks(mForgetPasswordBtn).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(aVoid -> toForgetPasswordActivity());

        // 去注册账号按钮
        RxView.clicks(mRegisterBtn).throttleFirst(500l, TimeUnit.MILLISECONDS).subscribe(aVoid -> toRegisterActivity());

        // 微信登录按钮
        RxView.clicks(mWeChatLoginBtn).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.doWechatLogin());

    }

    /**
     * Opens ForgetActivity on top of this screen without finishing it.
     */
    private void toForgetPasswordActivity() {
        startActivity(new Intent(this, ForgetActivity.class));
    }

    private void toRegisterActivity() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    public EditText getMobileEdit() {
        return mMobileEdit;
    }

    @Override
    public EditText getPasswordEdit() {
        return mPasswordEdit;
    }

    /**
     * Called from the presenter side, which then finishes the login page.
     */
    @Override
    public void toMobileBindActivity() {
        startActivity(new Intent(this, MobileBindActivity.class));
    }
}
