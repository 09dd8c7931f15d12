/*
 * Handles the forgotten-password screen. forgetCheck validates the phone, a new password of at
 * least eight characters, its confirmation and a six-character SMS code, then passes the
 * password's MD5 digest to doForget. doForget sends the reset request; on success it opens the
 * login screen and finishes this one, and failure codes go to BaseConfig.retCodeVerify.
 * msgCodeCheck and getMsgCode validate the phone, start a 60-second countdown on the send-code
 * button and request a code, with loading shown before each request and hidden in both callbacks.
 */
package com.qx.edu.online.presenter.presenter.user.forget;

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
import com.qx.edu.online.presenter.ipresenter.user.forget.IForgetPresenter;
import com.qx.edu.online.presenter.iview.user.forget.IForgetView;

public class ForgetPresenter implements IForgetPresenter {
    private IForgetView mView;
    private UserInteractor mInteractor;

    public ForgetPresenter(IForgetView mView, UserInteractor mInteractor) {
        this.mView = mView;
        this.mInteractor = mInteractor;
    }

    @Override
    public void forgetCheck() {
        String mobile = mView.getMobileEdit().getText().toString().trim();
        String password = mView.getPasswordEdit().getText().toString().trim();
        String passwordConfirm = mView.getPasswordConfirmEdit().getText().toString().trim();
        String msgCode = mView.getMsgCodeEdit().getText().toString().trim();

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

        // Length is counted on the trimmed text, so seven characters padded with spaces still
        // fail; this runs before the confirmation is compared.
        if (password.length() < 8) {
            ToastUtils.showToast("密码长度不能小于8位");
            return;
        }

        // Both values are trimmed, so trailing spaces in only one field do not cause a mismatch;
        // an empty confirmation fails here because the password is already known to be non-empty.
        if (!passwordConfirm.equals(password)) {
            ToastUtils.showToast("两次密码输入不一致 请检查后重新输入");
            return;
        }

        if (StringUtil.isNullString(msgCode)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }

        if (msgCode.length() != 6) {
            ToastUtils.showToast("请输入正确的验证码");
            return;
        }
        doForget(mobile, MD5Util.MD5(password), msgCode);
    }

    @Override
    public void doForget(String mobile, String password, String msgCode) {
        mView.showLoading();
        // The interactor takes the code before the password, the reverse of this method's
        // parameter order.
        mInteractor.forgetPassword(mobile, msgCode, password, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> response) {
                mView.hideLoading();
                int recode = response.getRecode();
                String msg = response.getMsg();
                /*校验返回状态*/
                if (!response.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }
                ToastUtils.showToast("修改成功");
                // Opens the login screen first, then finishes this activity so it leaves the back
                // stack.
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

    @Override
    public void msgCodeCheck() {
        // Only the phone is checked here; the password and code fields are not needed to request a
        // code.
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

    @Override
    public void getMsgCode(String mobile) {
        //倒计时
        new TimeCount(mView.getGetMsgCodeBtn(), mView.getGetMsgCodeTextView(), 60000L, 1000L).start();
        mView.showLoading();
        mInteractor.getMsgCode(mobile, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> response) {
                mView.hideLoading();
                int recode = response.getRecode();
                String msg = response.getMsg();
                /*校验返回状态*/
                if (!response.isSuccess()) {
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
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
