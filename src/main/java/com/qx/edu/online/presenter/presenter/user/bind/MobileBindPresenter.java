/*
 * Drives a mobile-number binding screen. bindCheck validates the phone, password and six-character
 * SMS code, hashes the password with MD5Util and hands off to doBind. doBind sends the bind
 * request with the WeChat unionid stored in preferences. On success the returned map becomes a
 * User, and loginAction stores the session fields, posts a loginEvent and closes the screen.
 * msgCodeCheck validates only the phone before getMsgCode starts the countdown and requests a
 * code, and every request hides the view's loading state in both its success and error callbacks.
 */
package com.qx.edu.online.presenter.presenter.user.bind;

import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.event.MessageEvent;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.md5.MD5Util;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.timecount.TimeCount;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.common.util.validate.RegexValidateUtil;
import com.qx.edu.online.model.bean.user.User;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.ipresenter.user.bind.IMobileBindPresenter;
import com.qx.edu.online.presenter.iview.user.bind.IMobileBindView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MobileBindPresenter implements IMobileBindPresenter {

    private static final String TAG = "MobileBindPresenter";
    private IMobileBindView mView;
    private UserInteractor mInteractor;

    public MobileBindPresenter(IMobileBindView mView, UserInteractor mInteractor) {
        this.mView = mView;
        this.mInteractor = mInteractor;
    }

    @Override
    public void bindCheck() {
        // All three fields are trimmed, so input of only spaces counts as empty in the checks
        // below.
        String mobile = mView.getMobileEdit().getText().toString().trim();
        String password = mView.getPasswordEdit().getText().toString().trim();
        String msgCode = mView.getMsgCodeEdit().getText().toString().trim();

        // Checks run in this order and the first failure shows one toast and returns, e.g. a valid
        // phone with an empty password stops at the password check and never looks at the code.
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

        if (StringUtil.isNullString(msgCode)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }

        // The code must be exactly six characters after trimming; a five-character entry is
        // rejected here without a request.
        if (msgCode.length() != 6) {
            ToastUtils.showToast("请输入正确的验证码");
            return;
        }
        // The MD5 digest, not the typed password, is what doBind and the server receive.
        doBind(mobile, MD5Util.MD5(password), msgCode);
    }

    @Override
    public void doBind(String mobile, String password, String msgCode) {
        mView.showLoading();
        // bindMobile takes its arguments as mobile, code, password, unionid, which differs from
        // this method's own order; the unionid is the value LoginPresenter saved after WeChat
        // authorization.
        mInteractor.bindMobile(mobile, msgCode, password, PreferenceUtils.getInstance(mView.getActivity()).getSettingWechatUnionid(), new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> response) {
                mView.hideLoading();
                int recode = response.getRecode();
                String msg = response.getMsg();

                /*校验返回状态*/
                if (!response.isSuccess()) {
                    // Failure codes are left to BaseConfig.retCodeVerify and the screen stays
                    // open.
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }

                ToastUtils.showToast("绑定成功");
                // The payload arrives as a generic map and is converted into a User whose token
                // loginAction stores.
                User user = BeanUtil.getInstance().map2Bean((Map<String, Object>)response.getData(), User.class);
                LogUtils.d(TAG, "user:" + user.toString());

                /*登录操作*/
                loginAction(user);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });
    }

    /**
     * Uses the User from the bind response directly, writing its token, type 1 and profile fields
     * before posting the event so listeners read the new values; finishing the activity comes
     * last.
     */
    protected void loginAction(User user) {
        String token = user.getToken();
        PreferenceUtils instance = PreferenceUtils.getInstance(BaseApplication.getContext());
        /*登录成功后，设置token和登录类型*/
        instance.setSettingToken(token);
        instance.setSettingType(1);
        instance.setSettingId(user.getId());
        instance.setSettingQQ(user.getQQ());
        instance.setSettingIcon(user.getIcon());
        instance.setSettingUserName(user.getNickName());
        instance.setSettingMobile(user.getMobile());
        EventBus.getDefault().post(new MessageEvent("loginEvent"));

        /*关闭当前页面*/
        mView.getActivity().finish();
    }

    @Override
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
