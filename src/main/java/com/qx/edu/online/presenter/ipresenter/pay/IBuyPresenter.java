package com.qx.edu.online.presenter.ipresenter.pay;

/**
 * 购买页面
 */

public interface IBuyPresenter {
    /**
     * 初始化界面
     */
    void initUI(int productId, int productType);
}
