/*
 * Payment screen for an order identified by an order number. initUI binds the views, checks for an
 * order number and gives the order number, price and product type to the injected presenter. Two
 * option rows switch between the Ali and Wechat radio buttons, and after a permission check the
 * pay button calls doPay. onResume asks the presenter to update the payment state each time the
 * screen resumes, and toPaySuccessActivity opens the success screen for the order.
 */
package com.qx.edu.online.activity.pay;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.pcomponent.pay.DaggerPayComponent;
import com.qx.edu.online.pmodule.pay.PayModule;
import com.qx.edu.online.presenter.iview.pay.IPayView;
import com.qx.edu.online.presenter.presenter.pay.PayPresenter;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PayActivity extends BaseActivity implements IPayView{

    private static final String TAG = "PayActivity";

    Toolbar mToolbar;
    TextView mToolbarTitle;

    TextView mPrice;
    RelativeLayout mAliPayBtn;
    RadioButton mAliRadioBtn;
    RelativeLayout mWechatPayBtn;
    RadioButton mWechatRadioBtn;
    RelativeLayout mPayBtn;
    RelativeLayout mInfoRelativeLayout;

    @Inject
    PayPresenter mPresenter;

    /**
     * By Android's lifecycle this runs after onCreate and again on every later resume, so on the
     * normal path the presenter's initUI has already run before the first updatePayState.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.updatePayState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Created before initUI so the pay-button handler below finds the inherited field already
        // set.
        mRxPermissions = new RxPermissions(this);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPayComponent
                .builder()
                .appComponent(appComponent)
                .payModule(new PayModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initUI() {

        ButterKnife.bind(this);
        // Set before the extras check, so the title is applied even if the screen finishes right
        // after.
        setTitle("购买产品", mToolbar, mToolbarTitle);

        Intent intent = getIntent();
        // Only the order number is checked. "price" may be null, and "type" defaults to 1 when
        // absent.
        if(null != intent && !StringUtil.isNullString(intent.getStringExtra("orderNo"))){
            mPresenter.initUI(intent.getStringExtra("orderNo"), intent.getStringExtra("price"), intent.getIntExtra("type", 1));
            setOnClick();
        }
        else {
            // Closes at once when the intent or order number is missing; the presenter's initUI is
            // then never called.
            finish();
        }

    }

    @Override
    protected void setOnClick() {

        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        // Both row handlers set the two radio buttons explicitly, which leaves exactly one of them
        // checked after any row click.
        RxView
                .clicks(mAliPayBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mAliRadioBtn.setChecked(true);
                    mWechatRadioBtn.setChecked(false);
                });

        RxView
                .clicks(mWechatPayBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mAliRadioBtn.setChecked(false);
                    mWechatRadioBtn.setChecked(true);
                });

        // Clicks within 500 ms of an accepted one are dropped. doPay runs only if RxPermissions
        // reports all three permissions granted, and a denial is silently ignored.
        RxView
                .clicks(mPayBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mRxPermissions
                            .request(Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if(granted){
                                    mPresenter.doPay();
                                }
                            });
                });

    }

    @Override
    public TextView getPrice() {
        return mPrice;
    }

    /**
     * These two getters expose the checked states that the row handlers set.
     */
    @Override
    public RadioButton getAliRadioBtn() {
        return mAliRadioBtn;
    }

    @Override
    public RadioButton getWechatRadioBtn() {
        return mWechatRadioBtn;
    }

    @Override
    public void toPaySuccessActivity(String orderNo) {
        // Only the order number is forwarded; the price and type are not passed on.
        Intent intent = new Intent(PayActivity.this, PaySuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
    }

    @Override
    public RelativeLayout getInfoRelativeLayout() {
        return mInfoRelativeLayout;
    }


}
