package com.qx.edu.online.presenter.ipresenter.user.setting;

/**
 * 修改用户信息
 */

public interface ISettingEditPresenter {
    /**
     * 初始化界面
     *
     * @param type 类型
     */
    void initUI(int type);

    /**
     * 修改用户名
     */
    void updateUserName();

    /**
     * 修改QQ
     */
    void updateQQ();

    /**
     * 修改密码
     */
    void updatePassword();
}
