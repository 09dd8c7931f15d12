package com.qx.edu.online.presenter.ipresenter.course;

/**
 * 课程信息页面
 */

public interface ICourseInfoPresenter {
    /**
     * 初始化界面
     */
    void initUI();

    /**
     * 初始化数据
     */
    void initData();
}
