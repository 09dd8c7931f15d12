/*
 * Binds one Order to a row of the orders list: cover, date, title, order number and price, plus a
 * state label whose text and color depend on the order's state code. The state also decides which
 * of the pay and after-sales buttons show. Taps on those buttons are throttled and passed to
 * IMyOrderView, which is asked to open the payment or after-sales screen for that order.
 */
package com.qx.edu.online.presenter.adapter.order.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.common.util.image.ImageUtil;
import com.qx.edu.online.model.bean.system.Order;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.iview.order.IMyOrderView;

import java.util.concurrent.TimeUnit;

/**
 * 我的订单 - ViewHolder
 */
public class MyOrderViewHolder extends RecyclerView.ViewHolder {

    private IMyOrderView mView;
    private UserInteractor mInteractor;

    private SimpleDraweeView mCover;
    private TextView mDate;
    private TextView mOrderName;
    private TextView mState;
    private TextView mOrderNo;
    private RelativeLayout mServiceBtn;
    private TextView mServiceText;
    private TextView mPrice;
    private RelativeLayout mPayBtn;

    public MyOrderViewHolder(View itemView, IMyOrderView view, UserInteractor interactor) {
        super(itemView);
        mView = view;
        mInteractor = interactor;
        mCover = itemView.findViewById(R.id.img_cover);
        mDate = itemView.findViewById(R.id.txt_date);
        mOrderName = itemView.findViewById(R.id.txt_order_name);
        mState = itemView.findViewById(R.id.txt_state);
        mOrderNo = itemView.findViewById(R.id.txt_order_no);
        mServiceBtn = itemView.findViewById(R.id.rl_service);
        mServiceText = itemView.findViewById(R.id.txt_service);
        mPrice = itemView.findViewById(R.id.txt_price);
        mPayBtn = itemView.findViewById(R.id.rl_pay);
    }

    public void bindData(Order order) {
        // Both buttons start hidden and the service label is reset on each bind because holders
        // are reused; the switch below then shows only what the current state needs.
        mPayBtn.setVisibility(View.INVISIBLE);
        mServiceBtn.setVisibility(View.INVISIBLE);
        // 复用的ViewHolder可能在“售后中”状态下被禁用
        mServiceBtn.setEnabled(true);
        mServiceText.setText("申请售后");

        ImageUtil.setImageUrlForSimpleDraweeView(order.getCover(), mCover);
        mDate.setText(order.getGmtCreateStr());
        mOrderName.setText(order.getTitle());

        String state = "";
        int color = 0;
        // State 1 shows the pay button; 2 shows the service button; 3 shows it relabelled and
        // disabled, so taps on it do nothing; 4 and 5 show neither. Any other code leaves the
        // label empty and the color 0.
        switch (order.getState()) {
            case 1:
                state = "待付款";
                color = 0xFFF5222D;
                mPayBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                state = "已完成";
                color = 0xFF272727;
                mServiceBtn.setVisibility(View.VISIBLE);
                break;
            case 3:
                state = "售后中";
                color = 0xFF8C8C8C;
                mServiceText.setText("售后中");
                mServiceBtn.setVisibility(View.VISIBLE);
                mServiceBtn.setEnabled(false);
                break;
            case 4:
                state = "已退款";
                color = 0xFF8C8C8C;
                break;
            case 5:
                state = "已取消";
                color = 0xFF8C8C8C;
                break;
        }
        mState.setText(state);
        mState.setTextColor(color);

        mOrderNo.setText(order.getOrderNo());
        // The shown amount comes from getMoney, while the pay click passes getPrice.
        mPrice.setText("¥" + order.getMoney());

        // A fresh click subscription is made on every bind and captures this order, so the button
        // acts on the order last bound here; repeat taps within 500 ms are dropped.
        RxView.clicks(mPayBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mView.toPayActivity(order.getOrderNo(), String.valueOf(order.getPrice()), order.getType());
                });
        RxView.clicks(mServiceBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mView.toServiceActivity(order.getId(), order.getOrderNo(), order.getTitle(), order.getCover());
                });
    }
}
