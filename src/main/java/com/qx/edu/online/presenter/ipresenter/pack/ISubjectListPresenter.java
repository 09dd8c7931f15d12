package com.qx.edu.online.presenter.ipresenter.pack;

/**
 * 报班下的科目列表页面
 */

public interface ISubjectListPresenter {
    /**
     * 初始化
     *
     * @param packageId 报班id
     * @param type      0 报班列表，1 单独课程列表
     */
    void initUI(int packageId, int type);
}
