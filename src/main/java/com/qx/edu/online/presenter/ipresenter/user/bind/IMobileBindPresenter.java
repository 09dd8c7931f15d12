package com.qx.edu.online.presenter.ipresenter.user.bind;

/**
 * 绑定手机（没注册需要注册）
 */
public interface IMobileBindPresenter {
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
     * Checks the bind form input before doBind.
     */
    void bindCheck();

    /**
     * 绑定
     *
     * @param mobile   手机号
     * @param password 密码（MD5）
     * @param msgCode  验证码
     */
    void doBind(String mobile, String password, String msgCode);
}
