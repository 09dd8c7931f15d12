/*
 * Order list screen contract. It pairs a MagicIndicator with a view pager, opens after-sales
 * service for one order, and opens payment by order number.
 */
package com.qx.edu.online.presenter.iview.order;

import androidx.viewpager.widget.ViewPager;

import com.qx.edu.online.presenter.iview.base.IBaseView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public interface IMyOrderView extends IBaseView {

    MagicIndicator getMagicIndicator();

    ViewPager getViewPager();

    /**
     * Order numbers here are Strings, unlike the int order id.
     */
    void toServiceActivity(int orderId, String orderNo, String orderName, String coverUrl);

    void toPayActivity(String orderNo, String price, int type);

}
