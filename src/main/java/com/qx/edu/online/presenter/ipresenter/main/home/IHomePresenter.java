package com.qx.edu.online.presenter.ipresenter.main.home;

/**
 * 首页（tab）
 */

public interface IHomePresenter {
    /**
     * 初始化界面
     */
    void initUI();

    /**
     * 初始化滚动式广告
     */
    void initBanner();

    /**
     * 初始化模块广告
     */
    void initHomeAd();

    /**
     * 初始化直播
     */
    void initLiveData();

    /**
     * 初始化报班
     */
    void initPackageData();
}
