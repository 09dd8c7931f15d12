/*
 * Registration screen that acts as the view for RegisterPresenter. It inflates its layout, binds
 * the input fields and buttons, and sends throttled clicks either to the presenter's check methods
 * or to navigation. The presenter gets the user's input and the code-request button through the
 * getters, so it never touches the fields directly. mPresenter is filled by the Dagger component
 * built in setupActivityComponent, and it must be set before any presenter click can fire.
 */
package com.qx.edu.online.activity.user.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.activity.user.login.LoginActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.pcomponent.user.register.DaggerRegisterComponent;
import com.qx.edu.online.pmodule.user.register.RegisterModule;
import com.qx.edu.online.presenter.iview.user.register.IRegisterView;
import com.qx.edu.online.presenter.presenter.user.register.RegisterPresenter;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class RegisterActivity extends BaseActivity implements IRegisterView {

    @Bind(R.id.rl_back_btn)
    RelativeLayout mBackBtn;
    @Bind(R.id.et_nickname)
    EditText mNicknameEdit;
    @Bind(R.id.et_mobile)
    EditText mMobileEdit;
    @Bind(R.id.et_password)
    EditText mPasswordEdit;
    @Bind(R.id.rl_register_btn)
    RelativeLayout mRegisterBtn;
    @Bind(R.id.txt_go_to_login_btn)
    TextView mLoginBtn;
    @Bind(R.id.rl_get_msg_code_btn)
    RelativeLayout mGetMsgCodeBtn;
    @Bind(R.id.et_msg_code)
    EditText mMsgCodeEdit;
    @Bind(R.id.txt_get_msg_code_text)
    TextView mGetMsgCodeTextView;

    /**
     * Written by RegisterActivity_MembersInjector when inject(this) runs; it stays null until
     * then.
     */
    @Inject
    RegisterPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initUI, because ButterKnife.bind looks the views up
        // in it.
        this.setContentView(R.layout.activity_register);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module receives this activity, which gives the presenter graph access to the
        // IRegisterView methods below.
        DaggerRegisterComponent.builder()
                .appComponent(appComponent)
                .registerModule(new RegisterModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initUI() {
        // Binding has to happen before setOnClick, since RxView.clicks needs the non-null views.
        ButterKnife.bind(this);
        setOnClick();

    }

    /**
     * Each stream passes only the first click in every 500 ms window; for taps at 0 ms and 300 ms
     * only the first acts, and a tap at 600 ms acts again.
     */
    @Override
    protected void setOnClick() {
        /**
         * 返回
         */
        RxView.clicks(mBackBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> finish());

        /**
         * 获取验证码
         */
        RxView.clicks(mGetMsgCodeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> mPresenter.msgCodeCheck());

        /**
         * 注册
         */
        RxView.clicks(mRegisterBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> mPresenter.registerCheck());
        /**
         * 前往登录
         */
        RxView.clicks(mLoginBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> toLoginActivity());
    }

    @Override
    public EditText getNicknameEdit() {
        return mNicknameEdit;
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
    public EditText getMsgCodeEdit() {
        return mMsgCodeEdit;
    }

    /**
     * Exposed together with getGetMsgCodeTextView so the presenter can work with the code-request
     * button and its label.
     */
    @Override
    public RelativeLayout getGetMsgCodeBtn() {
        return mGetMsgCodeBtn;
    }

    @Override
    public TextView getGetMsgCodeTextView() {
        return mGetMsgCodeTextView;
    }

    /**
     * 前往登录
     */
    @Override
    public void toLoginActivity() {
        // Starts LoginActivity without calling finish, so pressing back returns to this screen.
        startActivity(new Intent(this, LoginActivity.class));

    }
}
