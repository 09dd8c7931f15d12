/*
 * Shows the user's orders as a tabbed pager under a toolbar, and hands page setup and order
 * updates to the injected MyOrderPresenter. The activity registers on the default EventBus in
 * onCreate and unregisters in onDestroy. While it is registered, MessageEvent posts whose "event"
 * field equals EVENT_UPDATE_ORDER_INFO pass an order number and state to the presenter on the main
 * thread. The IMyOrderView navigation methods open PayActivity or OrderServiceActivity with the
 * matching extras.
 */
package com.qx.edu.online.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.activity.pay.PayActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.event.MessageEvent;
import com.qx.edu.online.pcomponent.order.DaggerMyOrderComponent;
import com.qx.edu.online.pmodule.order.MyOrderModule;
import com.qx.edu.online.presenter.iview.order.IMyOrderView;
import com.qx.edu.online.presenter.presenter.order.MyOrderPresenter;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseActivity implements IMyOrderView {

    /**
     * Compared against a message's "event" field; posts carrying any other value are ignored by
     * updateUI.
     */
    public static final String EVENT_UPDATE_ORDER_INFO = "EVENT_UPDATE_ORDER_INFO";

    MagicIndicator mMagicIndicator;
    Toolbar mToolbar;
    TextView mToolbarTitle;
    ViewPager mViewPager;

    @Inject MyOrderPresenter mPresenter;

    /**
     * Delivered on the main thread because it leads to UI changes through the presenter. A
     * matching message must also carry a string "orderNo" and an integer "state".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(MessageEvent messageEvent){
        if(!messageEvent.getMessage().get("event").getAsString().equals(EVENT_UPDATE_ORDER_INFO))
            return;
        String orderNo = messageEvent.getMessage().get("orderNo").getAsString();
        int state = messageEvent.getMessage().get("state").getAsInt();
        mPresenter.updateUI(orderNo, state);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from reaching a screen that is being torn down.
        // ButterKnife.unbind then nulls the bound view fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // This call requires the @Subscribe method above and must stay paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMyOrderComponent.builder()
                .appComponent(appComponent)
                .myOrderModule(new MyOrderModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle("我的订单", mToolbar, mToolbarTitle);
        mPresenter.initUI();
        setOnClick();
    }

    @Override
    protected void setOnClick() {
        // The toolbar's navigation icon closes the screen.
        mToolbar.setNavigationOnClickListener(v -> MyOrderActivity.this.finish());
    }

    @Override
    public MagicIndicator getMagicIndicator() {
        return mMagicIndicator;
    }

    @Override
    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public void toPayActivity(String orderNo, String price, int type) {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("price", price);
        intent.putExtra("type", type);
        // The "source" extra is always 2 when payment is started from this screen.
        intent.putExtra("source", 2);
        startActivity(intent);
    }

    @Override
    public void toServiceActivity(int orderId, String orderNo, String orderName, String coverUrl) {
        // The extra keys match what OrderServiceActivity.initUI reads: "id", "orderNo",
        // "orderName" and "cover". That screen closes at once when "id" is absent or -1, so
        // orderId must not be -1.
        Intent intent = new Intent(this, OrderServiceActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("cover", coverUrl);
        intent.putExtra("orderName", orderName);
        startActivity(intent);
    }
}
