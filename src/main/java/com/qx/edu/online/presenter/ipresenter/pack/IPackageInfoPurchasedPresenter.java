package com.qx.edu.online.presenter.ipresenter.pack;

/**
 * 报班信息页面（购买）
 */

public interface IPackageInfoPurchasedPresenter {

    /**
     * 初始化
     */
    void initUI(int packageId, int subjectId, int courseId, int liveId, int orderStatus, int orderId);

    /**
     * 初始化信息
     */
    void initInfo();
}
