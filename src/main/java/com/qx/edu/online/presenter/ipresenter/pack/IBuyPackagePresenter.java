package com.qx.edu.online.presenter.ipresenter.pack;

/**
 * 报班订单页面
 */

public interface IBuyPackagePresenter {
    /**
     * 初始化界面
     */
    void initUI(int packageId);
}
