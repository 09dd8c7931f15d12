/*
 * Shows the forget-password form and hands its checks to an injected ForgetPresenter. onCreate
 * sets the layout, then initUI binds the fields and subscribes to their clicks. The back button
 * finishes the screen, the code button calls msgCodeCheck and the submit button calls forgetCheck.
 * The presenter reads the form only through the IForgetView getters and sends the user on through
 * toLoginActivity.
 */
package com.qx.edu.online.activity.user.forget;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.activity.user.login.LoginActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.pcomponent.user.forget.DaggerForgetComponent;
import com.qx.edu.online.pmodule.user.forget.ForgetModule;
import com.qx.edu.online.presenter.iview.user.forget.IForgetView;
import com.qx.edu.online.presenter.presenter.user.forget.ForgetPresenter;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 忘记密码视图
 */
public class ForgetActivity extends BaseActivity implements IForgetView {

    RelativeLayout mBackBtn; // 返回按钮

    EditText mMobileEdit; // 手机号输入框

    EditText mPasswordEdit; // 输入密码框

    EditText mPasswordConfirmEdit; // 确认密码输入框

    RelativeLayout mSubmit; // 提交按钮

    RelativeLayout mGetMsgCodeBtn; // 获取短信验证码按钮

    EditText mMsgCodeEdit; // 短信验证码

    TextView mGetMsgCodeTextView; // 获取验证码文本

    @Inject
    ForgetPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the shared AppComponent plus a ForgetModule holding this view,
        // then injects mPresenter; until this runs the field stays null.
        DaggerForgetComponent.builder()
                .appComponent(appComponent)
                .forgetModule(new ForgetModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initUI() {
        // Binding has to come before setOnClick, because RxView.clicks is given the views that
        // bind assigns to the fields.
        ButterKnife.bind(this);
        setOnClick();
    }

    @Override
    protected void setOnClick() {
        // throttleFirst passes the first tap and then drops taps for 500 ms. Taps at 0, 200 and
        // 600 ms therefore act at 0 and 600 only, so a quick double tap does not run an action
        // twice.
        RxView.clicks(mBackBtn).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(aVoid -> finish());

        RxView.clicks(mGetMsgCodeBtn).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.msgCodeCheck());

        RxView.clicks(mSubmit).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.forgetCheck());
    }

    @Override
    public EditText getMobileEdit() {
        return mMobileEdit;
    }

    @Override
    public EditText getPasswordEdit() {
        return mPasswordEdit;
    }

    @Override
    public EditText getPasswordConfirmEdit() {
        return mPasswordConfirmEdit;
    }

    @Override
    public EditText getMsgCodeEdit() {
        return mMsgCodeEdit;
    }

    @Override
    public RelativeLayout getGetMsgCodeBtn() {
        return mGetMsgCodeBtn;
    }

    @Override
    public TextView getGetMsgCodeTextView() {
        return mGetMsgCodeTextView;
    }

    @Override
    public void toLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }
}
