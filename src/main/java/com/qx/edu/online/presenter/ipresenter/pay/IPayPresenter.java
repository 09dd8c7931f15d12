package com.qx.edu.online.presenter.ipresenter.pay;

/**
 * 付款页面
 */

public interface IPayPresenter {
    /**
     * 初始化界面
     */
    void initUI(String orderNo, String paymentPrice, int selectType);

    /**
     * 执行支付
     */
    void doPay();
}
