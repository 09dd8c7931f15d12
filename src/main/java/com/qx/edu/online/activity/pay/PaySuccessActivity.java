/*
 * Screen shown after a successful payment, with one button to view orders and one to return home.
 * onCreate sets the layout and runs initUI, which binds the views, sets the toolbar title and
 * navigation handler, and subscribes throttled click streams to the two navigation methods. The
 * view fields are package-visible so the binder in the same package can assign them.
 */
package com.qx.edu.online.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.activity.main.MainActivity;
import com.qx.edu.online.activity.order.MyOrderActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.util.activity.MyActivityManager;

import java.util.concurrent.TimeUnit;

public class PaySuccessActivity extends BaseActivity {

    Toolbar mToolbar;
    TextView mToolbarTitle;
    RelativeLayout mCheckOrderBtn;
    RelativeLayout mBackHomeBtn;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        initUI();
    }


    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle("支付成功", mToolbar, mToolbarTitle);
        setOnClick();

        // throttleFirst passes the first click and drops any others within 500 ms of it. For
        // example, taps at 0, 200 and 600 ms open the order screen at 0 and 600 only.
        RxView.clicks(mCheckOrderBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o ->
                toMyOrderActivity()
        );
        RxView.clicks(mBackHomeBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o ->
                toMainActivity()
        );
    }

    @Override
    protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(view ->
                finish()
        );
    }

    public void toMainActivity() {
        // Hands MainActivity's class to MyActivityManager.finishOther; this method does not call
        // finish on this screen itself.
        MyActivityManager.getInstance().finishOther(MainActivity.class);
    }

    public void toMyOrderActivity() {
        startActivity(new Intent(this, MyOrderActivity.class));
    }
}
