package com.qx.edu.online.presenter.ipresenter.user.forget;

/**
 * 忘记密码
 */
public interface IForgetPresenter {
    /**
     * 忘记时获取验证码
     *
     * @param mobile 手机号
     */
    void getMsgCode(String mobile);

    /**
     * Checks the entered verification code.
     */
    void msgCodeCheck();

    /**
     * Checks the reset form input before doForget.
     */
    void forgetCheck();

    /**
     * 忘记密码
     *
     * @param mobile   手机号
     * @param password 新密码（MD5）
     * @param msgCode  验证码
     */
    void doForget(String mobile, String password, String msgCode);
}
