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
     * @param phone 手机号
     * @param code  验证码
     */
    void doLogin(String phone, String code);
}
