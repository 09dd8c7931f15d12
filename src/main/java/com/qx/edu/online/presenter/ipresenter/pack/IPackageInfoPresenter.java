package com.qx.edu.online.presenter.ipresenter.pack;

/**
 * 报班信息页面（未购买）
 */

public interface IPackageInfoPresenter {
    /**
     * 初始化
     */
    void initUI(int packageId);

    /**
     * 初始化信息
     */
    void initInfo();
}
