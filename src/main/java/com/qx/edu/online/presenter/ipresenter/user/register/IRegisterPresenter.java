package com.qx.edu.online.presenter.ipresenter.user.register;

/**
 * 注册页面
 */
public interface IRegisterPresenter {

    /**
     * 注册时获取验证码
     *
     * @param mobile 手机号
     */
    void getMsgCode(String mobile);

    /**
     * Checks the entered verification code.
     */
    void msgCodeCheck();

    /**
     * Checks the registration form input (nickname, mobile, password, code) before doRegister.
     */
    void registerCheck();

    /**
     * 注册
     *
     * @param nickname 昵称
     * @param mobile   手机号
     * @param password 密码（MD5）
     * @param msgCode  验证码
     */
    void doRegister(String nickname, String mobile, String password, String msgCode);
}
