/*
 * Purchase confirmation screen for a product given by id and type. initUI binds the views,
 * validates the extras and passes them to the injected presenter, which fills the cover, name,
 * price and list through the getters. After a permission check, the buy button calls the
 * presenter's doBuy. toPayActivity is an IBuyView callback that opens PayActivity with the order
 * number, amount, product type and the source value this screen received.
 */
package com.qx.edu.online.activity.pay;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.pcomponent.pay.DaggerBuyComponent;
import com.qx.edu.online.pmodule.pay.BuyModule;
import com.qx.edu.online.presenter.iview.pay.IBuyView;
import com.qx.edu.online.presenter.presenter.pay.BuyPresenter;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BuyActivity extends BaseActivity implements IBuyView {

    private static final String TAG = "BuyActivity";

    Toolbar mToolbar;
    TextView mToolbarTitle;

    TextView mPrice;
    SimpleDraweeView mCover;
    TextView mOrderName;

    RelativeLayout mBuyBtn;
    TextView mTotalPrice;
    RecyclerView mRecyclerView;

    // page source, passed on to the pay screen
    private int mSource = 1;

    @Inject
    BuyPresenter mPresenter;

    /**
     * Convenience launcher. It sets no "source" extra, so a screen started this way keeps mSource
     * at 1.
     */
    public static void startActivity(Context context, int productId, int productType){
        Intent intent = new Intent(context, BuyActivity.class);
        intent.putExtra("id", productId);
        intent.putExtra("type", productType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        // The permission helper is stored in the inherited mRxPermissions field before initUI, so
        // the buy-button handler finds it already set.
        mRxPermissions = new RxPermissions(this);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerBuyComponent
                .builder()
                .appComponent(appComponent)
                .buyModule(new BuyModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initUI() {

        ButterKnife.bind(this);
        // The title is set before the extras check, so it is applied even when the screen then
        // finishes.
        setTitle("购买产品", mToolbar, mToolbarTitle);

        Intent intent = getIntent();
        // -1 stands for a missing extra. Both id and type must be present; otherwise the screen
        // closes without calling the presenter.
        if(null != intent && intent.getIntExtra("id", -1) != -1 && intent.getIntExtra("type", -1) != -1){
            mSource = intent.getIntExtra("source", 1);
            mPresenter.initUI(intent.getIntExtra("id", -1), intent.getIntExtra("type", -1));
            setOnClick();
        }
        else {
            finish();
        }

    }

    @Override
    protected void setOnClick() {

        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        // throttleFirst lets the first click through and drops further clicks for 500 ms. For
        // example, taps at 0, 200 and 600 ms give two attempts.
        RxView
                .clicks(mBuyBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // RxPermissions emits true only when all three permissions are granted; a
                    // denial does nothing and shows no message.
                    mRxPermissions
                            .request(Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if(granted){
                                    mPresenter.doBuy();
                                }
                            });

                });
    }

    @Override
    public SimpleDraweeView getCover() {
        return mCover;
    }

    @Override
    public TextView getOrderName() {
        return mOrderName;
    }

    @Override
    public TextView getPrice() {
        return mPrice;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public TextView getTotalPrice() {
        return mTotalPrice;
    }

    /**
     * The "orderNo", "price" and "type" keys match what PayActivity.initUI reads; totalAmount
     * travels under "price".
     */
    @Override
    public void toPayActivity(String orderNo, int productType, String totalAmount) {
        Intent intent = new Intent(BuyActivity.this, PayActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("price", totalAmount);
        intent.putExtra("source", mSource);
        intent.putExtra("type", productType);
        startActivity(intent);
    }
}
