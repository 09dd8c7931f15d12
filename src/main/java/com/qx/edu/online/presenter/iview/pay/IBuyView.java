package com.qx.edu.online.presenter.iview.pay;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.presenter.iview.base.IBaseView;

public interface IBuyView extends IBaseView {

    RecyclerView getRecyclerView();

    TextView getTotalPrice();

    TextView getPrice();

    TextView getOrderName();

    SimpleDraweeView getCover();

    /**
     * Passes the order number as a String, together with the int product type and the total
     * amount.
     */
    void toPayActivity(String orderNo, int productType, String totalAmount);
}
