package com.qx.edu.online.presenter.ipresenter.user.setting;

/**
 * 用户个人设置页面
 */

public interface ISettingPresenter {
    /**
     * 初始化界面
     */
    void initUI();
}
