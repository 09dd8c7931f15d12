/*
 * Form for binding a mobile number, whose logic lives in an injected MobileBindPresenter.
 * setupActivityComponent builds the Dagger component from the app component and a module created
 * with this activity, then injects mPresenter. initUI binds the views and wires throttled clicks:
 * back closes the screen, get-code calls msgCodeCheck and submit calls bindCheck. The getters
 * expose the bound inputs and buttons through IMobileBindView.
 */
package com.qx.edu.online.activity.user.bind;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.pcomponent.user.bind.DaggerMobileBindComponent;
import com.qx.edu.online.pmodule.user.bind.MobileBindModule;
import com.qx.edu.online.presenter.iview.user.bind.IMobileBindView;
import com.qx.edu.online.presenter.presenter.user.bind.MobileBindPresenter;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MobileBindActivity extends BaseActivity implements IMobileBindView {

    RelativeLayout mBackBtn;
    EditText mMobileEdit;
    EditText mPasswordEdit;
    RelativeLayout mSubmit;
    RelativeLayout mGetMsgCodeBtn;
    EditText mMsgCodeEdit;
    TextView mGetMsgCodeTextView;

    /**
     * Package-visible so the generated injector in the same package can assign it; it is read only
     * inside click handlers.
     */
    @Inject
    MobileBindPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bind);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module is built with this activity as its argument, and inject(this) then fills
        // mPresenter.
        DaggerMobileBindComponent.builder().appComponent(appComponent)
                .mobileBindModule(new MobileBindModule(this))
                .build().inject(this);
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setOnClick();
    }

    @Override
    protected void setOnClick() {
        // Each stream keeps the first click and ignores further ones for 500 ms, so a double tap
        // sends only one code check or bind check.
        RxView.clicks(mBackBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o ->
            finish()
        );
        RxView.clicks(mGetMsgCodeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o ->
            mPresenter.msgCodeCheck()
        );
        RxView.clicks(mSubmit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o ->
            mPresenter.bindCheck()
        );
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

    @Override
    public RelativeLayout getGetMsgCodeBtn() {
        return mGetMsgCodeBtn;
    }

    @Override
    public TextView getGetMsgCodeTextView() {
        return mGetMsgCodeTextView;
    }
}
