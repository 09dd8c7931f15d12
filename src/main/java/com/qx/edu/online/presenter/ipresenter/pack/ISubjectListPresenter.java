package com.qx.edu.online.presenter.ipresenter.pack;

/**
 * 报班下的科目列表页面
 */

public interface ISubjectListPresenter {
    /**
     * 初始化
     *
     * @param packageId 报班id
     * @param subjectId 科目id
     */
    void initUI(int packageId, int subjectId);
}
