/*
 * Presenter contract for the Mine tab, with UI setup plus separate user, course, live and package
 * loaders.
 */
package com.qx.edu.online.presenter.ipresenter.main.mine;

/**
 * 我的tab
 */

public interface IMinePresenter {

    void initUI();

    void initUserData();

    void initMyCourse();

    void initTodayLive();

    void initMyPackage();
}
