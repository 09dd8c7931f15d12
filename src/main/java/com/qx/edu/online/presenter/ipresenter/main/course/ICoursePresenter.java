package com.qx.edu.online.presenter.ipresenter.main.course;

/**
 * 全部课程（模块标签）
 */

public interface ICoursePresenter {
    /**
     * 初始化界面
     */
    void initUI();

    /**
     * 初始化标签
     */
    void initTab();
}
