package com.qx.edu.online.presenter.ipresenter.pack;

/**
 * 全部课程（报班tab）
 */

public interface IPackageListPresenter {
    /**
     * 初始化
     */
    void initUI();
}
