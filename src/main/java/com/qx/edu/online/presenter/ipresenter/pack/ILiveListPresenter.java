package com.qx.edu.online.presenter.ipresenter.pack;

/**
 * 直播安排（全部课程tab）
 */

public interface ILiveListPresenter {
    /**
     * 初始化界面
     */
    void initUI(int subjectId);
}
