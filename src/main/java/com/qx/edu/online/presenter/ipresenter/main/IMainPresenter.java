package com.qx.edu.online.presenter.ipresenter.main;

/**
 * 首页（底部导航条）
 */

public interface IMainPresenter {
    /**
     * 初始化
     */
    void initUI();

    /**
     * 初始化底部导航条
     */
    void initBottomNavBar();
}
