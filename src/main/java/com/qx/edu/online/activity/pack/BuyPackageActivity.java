/*
 * Screen that loads content for one package id. The caller passes the id as the "id" extra; the
 * activity binds its views and hands the id to the injected BuyPackagePresenter. It then acts as
 * that presenter's view: it gives the presenter its RecyclerView and refresh layout, and opens the
 * info or payment screen when asked. Injection must have set mPresenter before initUI runs,
 * because initUI calls the presenter whenever the id is valid.
 */
package com.qx.edu.online.activity.pack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.activity.pay.BuyActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.pcomponent.pack.DaggerBuyPackageComponent;
import com.qx.edu.online.pmodule.pack.BuyPackageModule;
import com.qx.edu.online.presenter.iview.pack.IBuyPackageView;
import com.qx.edu.online.presenter.presenter.pack.BuyPackagePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

public class BuyPackageActivity extends BaseActivity implements IBuyPackageView {

    @Inject
    BuyPackagePresenter mPresenter;

    Toolbar mToolbar;

    TextView mToolbarTitle;

    RecyclerView mRecyclerView;

    SmartRefreshLayout mRefreshLayout;

    /**
     * Example: startActivity(ctx, 7) puts 7 under "id", and initUI later passes that 7 to the
     * presenter.
     */
    public static void startActivity(Context context, int id){
        Intent intent = new Intent(context, BuyPackageActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_package);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerBuyPackageComponent.builder()
                .appComponent(appComponent)
                .buyPackageModule(new BuyPackageModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initUI() {
        // Views must be bound first, because setTitle and setOnClick below use mToolbar and
        // mToolbarTitle.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // -1 marks a missing id, so an intent without "id", or with id -1, closes the screen at
        // once. Any other value, including 0, is accepted.
        if(intent != null && intent.getIntExtra("id", -1) != -1){
            mPresenter.initUI(intent.getIntExtra("id", -1));
            setTitle("立即报名", mToolbar, mToolbarTitle);
            setOnClick();
        }else {
            finish();
        }
    }

    @Override
    protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void toPackageInfoActivity(int id) {
        Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public void toPayActivity(int id, String cover, String orderName, String price, int type) {
        mPresenter.onBuyClick(id, cover, orderName, price, type);
    }

    @Override
    public void toPayActivityReal(int id, String cover, String orderName, String price, int type) {
        // Each argument goes under a key of the same name, so BuyActivity reads id, cover,
        // orderName, price and type by these keys.
        Intent intent = new Intent(this, BuyActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("cover", cover);
        intent.putExtra("orderName", orderName);
        intent.putExtra("price", price);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
