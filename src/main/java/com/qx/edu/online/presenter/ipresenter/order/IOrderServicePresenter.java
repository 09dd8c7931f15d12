package com.qx.edu.online.presenter.ipresenter.order;

/**
 * 订单确认页面
 */

public interface IOrderServicePresenter {
    /**
     * 初始化界面
     */
    void initUI(int id, String orderNo, String orderName, String cover);

    /**
     * 点击提交
     */
    void submit();
}
