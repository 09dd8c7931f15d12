package com.qx.edu.online.presenter.ipresenter.pack;

/**
 * 报班信息页面（购买）
 */

public interface IPackageInfoPurchasedPresenter {

    /**
     * 初始化
     */
    void initUI(int id, int page, int liveId, int packageId, int courseId, int watchedSecond);

    /**
     * 初始化信息
     */
    void initInfo();
}
