/*
 * Checks registration and SMS-code input taken from the view's edit fields, then calls the user
 * interactor and sends the result back to the view. registerCheck and msgCodeCheck are the entry
 * points. Each stops at the first failing field and shows a toast. Otherwise it passes the trimmed
 * values on to doRegister or getMsgCode. Both requests show loading before the call and hide it in
 * the success and error callbacks, and a reply that reports failure is handed to
 * BaseConfig.retCodeVerify with its code and message.
 */
package com.qx.edu.online.presenter.presenter.user.register;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.util.md5.MD5Util;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.timecount.TimeCount;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.common.util.validate.RegexValidateUtil;
import com.qx.edu.online.model.bean.user.User;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.ipresenter.user.register.IRegisterPresenter;
import com.qx.edu.online.presenter.iview.user.register.IRegisterView;

public class RegisterPresenter implements IRegisterPresenter {

    private IRegisterView mView;
    private UserInteractor mInteractor;

    public RegisterPresenter(IRegisterView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    /**
     * 注册校验
     */
    public void registerCheck() {
        // All four values are trimmed, so a field holding only spaces counts as empty, and
        // surrounding spaces never reach the server.
        String nickname = mView.getNicknameEdit().getText().toString().trim();
        String mobile = mView.getMobileEdit().getText().toString().trim();
        String password = mView.getPasswordEdit().getText().toString().trim();
        String msgCode = mView.getMsgCodeEdit().getText().toString().trim();
        if (StringUtil.isNullString(nickname)) {
            ToastUtils.showToast("请输入昵称");
            return;
        }
        if (StringUtil.isNullString(mobile)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        if (!RegexValidateUtil.checkCellphone(mobile)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        if (StringUtil.isNullString(password)) {
            ToastUtils.showToast("请输入密码");
            return;
        }
        // Length is checked on the trimmed plain text before hashing, e.g. "abc12345" (8
        // characters) passes and "abc1234" (7) is rejected.
        if (password.length() < 8) {
            ToastUtils.showToast("密码长度不能小于8位");
            return;
        }
        if (StringUtil.isNullString(msgCode)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        // Exactly six characters are required; only the length is checked here, not whether they
        // are digits.
        if (msgCode.length() != 6) {
            ToastUtils.showToast("请输入正确的验证码");
            return;
        }
        // The password goes out as its MD5 value, never as typed, while nickname, mobile and code
        // are sent as trimmed text.
        doRegister(nickname, mobile, MD5Util.MD5(password),msgCode);
    }

    /**
     * 注册
     */
    public void doRegister(String nickname, String mobile, String password, String msgCode) {
        mView.showLoading();
        mInteractor.register(nickname, mobile, password,msgCode,new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> response) {
                mView.hideLoading();
                int retCode = response.getRecode();
                String retMsg = response.getMsg();
                // A reply that arrives but reports failure has already hidden loading above; the
                // code and message are delegated, and the form stays open.
                if (!response.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                ToastUtils.showToast("注册成功");
                // On success the login screen opens and this activity finishes, so going back does
                // not return to the filled-in form.
                mView.toLoginActivity();
                mView.getActivity().finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });

    }

    /**
     * 验证码发送前校验
     */
    public void msgCodeCheck() {
        String mobile = mView.getMobileEdit().getText().toString().trim();
        if (StringUtil.isNullString(mobile)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        if (!RegexValidateUtil.checkCellphone(mobile)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        getMsgCode(mobile);
    }

    /**
     * 验证码获取
     */
    public void getMsgCode(String mobile) {
        // The countdown runs 60 * 1000 ms and ticks every 1000 ms. It starts before the request,
        // so it runs whether the code is sent or not.
        new TimeCount(mView.getGetMsgCodeBtn(), mView.getGetMsgCodeTextView(), 60 * 1000L, 1000L).start();
        mView.showLoading();
        mInteractor.getMsgCode(mobile, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> response) {
                mView.hideLoading();
                int retCode = response.getRecode();
                String retMsg = response.getMsg();
                if (!response.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                ToastUtils.showToast("验证码已发送");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });

    }
}
