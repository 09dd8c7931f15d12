/*
 * Lets a user file an after-sales request for one order. onCreate inflates the layout and calls
 * initUI. initUI binds the views, reads the order id, number, name and cover URL from the
 * launching intent and hands them to the injected presenter. Without a usable id the screen closes
 * immediately. The cover, name and text field are exposed through the IOrderServiceView getters,
 * and the submit button calls mPresenter.submit.
 */
package com.qx.edu.online.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.pcomponent.order.DaggerOrderServiceComponent;
import com.qx.edu.online.pmodule.order.OrderServiceModule;
import com.qx.edu.online.presenter.iview.order.IOrderServiceView;
import com.qx.edu.online.presenter.presenter.order.OrderServicePresenter;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class OrderServiceActivity extends BaseActivity implements IOrderServiceView {

    private static final String TAG = "OrderServiceActivity";

    Toolbar mToolbar;
    TextView mToolbarTitle;
    SimpleDraweeView mCover;
    TextView mOrderName;
    EditText mServiceEdit;
    RelativeLayout mSubmitBtn;

    @Inject OrderServicePresenter mPresenter;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerOrderServiceComponent.builder()
                .appComponent(appComponent)
                .orderServiceModule(new OrderServiceModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle("申请售后", mToolbar, mToolbarTitle);
        Intent intent = getIntent();
        // getIntExtra returns -1 when "id" is absent. An intent without it, or one carrying -1,
        // finishes the activity, and the click handlers are never set up.
        if(intent == null || intent.getIntExtra("id", -1) == -1){
            this.finish();
        }else{
            // The presenter receives the order's id, number, name and cover URL in that order; the
            // string extras may be null if the sender omitted them.
            mPresenter.initUI(intent.getIntExtra("id", -1),
                    intent.getStringExtra("orderNo"), intent.getStringExtra("orderName"), intent.getStringExtra("cover"));
            setOnClick();
        }
    }

    @Override
    protected void setOnClick() {
        // The toolbar's back arrow closes the screen.
        mToolbar.setNavigationOnClickListener(v -> this.finish());
        // throttleFirst keeps only the first click in each 500 ms window. For example, taps at 0,
        // 200 and 600 ms call submit twice, at 0 and 600.
        RxView.clicks(mSubmitBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(v -> mPresenter.submit());
    }

    @Override
    public EditText getServiceEdit() {
        return mServiceEdit;
    }

    @Override
    public SimpleDraweeView getCover() {
        return mCover;
    }

    @Override
    public TextView getOrderName() {
        return mOrderName;
    }
}
