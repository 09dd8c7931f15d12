package com.qx.edu.online.presenter.ipresenter.download;

/**
 * 下载缓存
 */

public interface IMyCachePresenter {
    /**
     * 初始化界面
     */
    void initUI();

    /**
     * 初始化数据
     */
    void initData();
}
