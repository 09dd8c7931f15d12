package com.qx.edu.online.presenter.ipresenter.user.login;

/**
 * 登录页面
 */

public interface ILoginPresenter {
    /**
     * 微信登录
     */
    void doWechatLogin();

    /**
     * 登录
     *
     * @param mobile   手机号
     * @param password 密码（MD5）
     */
    void doLogin(String mobile, String password);
}
