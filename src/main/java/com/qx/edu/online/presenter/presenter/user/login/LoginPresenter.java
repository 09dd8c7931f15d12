/*
 * Handles sign-in by phone and password or by WeChat. loginCheck validates the phone and a
 * password of at least eight characters, then calls doLogin with the password's MD5 digest.
 * doWechatLogin asks ShareSDK for the WeChat user, copies the profile into preferences and keeps
 * the unionid in a field for wechatLoginAction. Both paths end in loginAction, which keeps the
 * login token, fetches the full profile with getUserInfo, stores it, posts a loginEvent and closes
 * the screen; a WeChat account whose state is 2 goes to the mobile-binding screen instead. Loading
 * stays visible across chained requests and is hidden on every error.
 */
package com.qx.edu.online.presenter.presenter.user.login;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.event.MessageEvent;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.md5.MD5Util;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.common.util.validate.RegexValidateUtil;
import com.qx.edu.online.model.bean.user.User;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.ipresenter.user.login.ILoginPresenter;
import com.qx.edu.online.presenter.iview.user.login.ILoginView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter implements ILoginPresenter {

    private static final String TAG = "LoginPresenter";
    private ILoginView mView;
    private UserInteractor mInteractor;

    public LoginPresenter(ILoginView mView, UserInteractor mInteractor) {
        this.mView = mView;
        this.mInteractor = mInteractor;
    }

    /**
     * 登录校验
     */
    public void loginCheck() {
        String mobile = mView.getMobileEdit().getText().toString().trim();
        // Each failing check shows one toast and returns; the password is read only after the
        // phone passes.
        if (StringUtil.isNullString(mobile)) {
            ToastUtils.showToast("请填写手机号");
            return;
        }
        if (!RegexValidateUtil.checkCellphone(mobile)) {
            ToastUtils.showToast("请填写正确的手机号");
            return;
        }
        String password = mView.getPasswordEdit().getText().toString().trim();
        if (StringUtil.isNullString(password)) {
            ToastUtils.showToast("请填写密码");
            return;
        }

        // Eight trimmed characters is the minimum, so a seven-character entry is rejected without
        // a request.
        if (password.length()<8){
            ToastUtils.showToast("请填写正确的密码");
            return;
        }
        //执行登录操作
        doLogin(mobile, MD5Util.MD5(password));
    }

    @Override
    public void doLogin(String mobile, String password) {
        mView.showLoading();
        mInteractor.login(mobile, password, new BaseSubscribe<Response<User>>() {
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
                // The response data is a generic map converted into a User, whose token
                // loginAction keeps.
                User user = BeanUtil.getInstance().map2Bean((Map<String, Object>) response.getData(), User.class);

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
     * Written in the ShareSDK completion callback and read by wechatLoginAction, which runs
     * afterward on the UI thread; it is the only value passed between the two.
     */
    private String wechat_unionid;

    /**
     * 微信登录
     */
    @Override
    public void doWechatLogin() {
        Platform wechatSdk = ShareSDK.getPlatform(Wechat.NAME);
        ToastUtils.showToast("正在申请微信授权...请稍后...");
        // The listener is registered before showUser, which starts the request whose result
        // arrives in these callbacks.
        wechatSdk.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.i(TAG, "授权成功:" + platform + "\nhasMap:" + hashMap);
                // Only completion of the user-info action is accepted; any other action code
                // counts as a failed authorization.
                if (i != Platform.ACTION_USER_INFOR) {
                    ToastUtils.showToast("微信授权失败");
                    return;
                }
                PlatformDb db = platform.getDb();
                LogUtils.d(TAG, "wechatLogin:" + db.toString());
                LogUtils.d(TAG, "------>unionid:" + db.get("unionid"));

                /*微信登录相关参数*/
                wechat_unionid = db.get("unionid");
                String token = db.getToken();
                String sex = db.getUserGender();
                String openid = db.getUserId();
                String nickname = db.getUserName();
                String headimgurl = db.getUserIcon();

                String country = db.get("country");
                String province = db.get("province");
                String city = db.get("city");

                PreferenceUtils instance = PreferenceUtils.getInstance(BaseApplication.getContext());
                // All WeChat fields are persisted here; wechatLoginAction reads the openid,
                // nickname and icon back from these preferences, and MobileBindPresenter later
                // reads the unionid.
                instance.setSettingWechatUnionid(wechat_unionid);
                instance.setSettingWechatToken(token);//微信token
                instance.setSettingWechatOpenid(openid);
                instance.setSettingWechatCountry(country);//微信国家
                instance.setSettingWechatProvince(province);//微信省份
                instance.setSettingWechatCity(city);//微信城市
                instance.setSettingWechatSex(sex);//微信性别
                instance.setSettingWechatIcon(headimgurl);//微信头像
                instance.setSettingWechatNickname(nickname);//微信昵称

                //删除账号
                platform.removeAccount(true);
                // Moves the login request and its view updates onto the activity's UI thread.
                mView.getActivity().runOnUiThread(() -> wechatLoginAction());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.i(TAG, "授权失败:" + platform + "\nthrowable:" + throwable);
                ToastUtils.showToast("微信授权失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.i(TAG, "授权取消");
                ToastUtils.showToast("微信授权已取消");
            }
        });
        wechatSdk.SSOSetting(false);
        wechatSdk.showUser(null);
    }

    private void wechatLoginAction() {
        mView.showLoading();
        PreferenceUtils instance = PreferenceUtils.getInstance(BaseApplication.getContext());
        mInteractor.wechatLogin(wechat_unionid, instance.getSettingWechatOpenid(), instance.getSettingWechatNickname(), instance.getSettingWechatIcon(), new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> response) {
                int recode = response.getRecode();
                String msg = response.getMsg();

                /*校验返回状态*/
                if (!response.isSuccess()) {
                    // onError(null) reuses the error path to hide the loading indicator before
                    // BaseConfig.retCodeVerify handles the code.
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }
                User user = BeanUtil.getInstance().map2Bean((Map<String, Object>) response.getData(), User.class);
                LogUtils.d(TAG, "user:" + user.toString());
                // State 2 leads to the mobile-binding screen instead of a login; loading is hidden
                // here because loginAction, which would hide it, is not called.
                if (user.getState() == 2) {
                    mView.hideLoading();
                    mView.toMobileBindActivity();
                    mView.getActivity().finish();
                } else {
                    /*登录操作*/
                    loginAction(user);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });
    }

    /**
     * Only the token is taken from the login response; the stored profile comes from the
     * getUserInfo reply, so the loading indicator stays up until that second request ends.
     */
    private void loginAction(User user) {
        String token = user.getToken();

        mInteractor.getUserInfo(new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> response) {
                int recode = response.getRecode();
                String msg = response.getMsg();

                /*校验返回状态*/
                if (!response.isSuccess()) {
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }

                Map<String, Object> data = (Map<String, Object>) response.getData();
                // The profile sits under the info key of the data map; this User shadows the
                // parameter, whose token alone is saved below.
                User user = BeanUtil.getInstance().map2Bean((Map<String, Object>) data.get("info"), User.class);

                PreferenceUtils instance = PreferenceUtils.getInstance(BaseApplication.getContext());
                /*登录成功后，设置token和登录类型*/
                instance.setSettingId(user.getId());
                // The server's unionid replaces the value the WeChat flow stored earlier.
                instance.setSettingWechatUnionid(user.getUnionId());
                instance.setSettingQQ(user.getQQ());
                instance.setSettingIcon(user.getIcon());
                instance.setSettingUserName(user.getNickName());
                instance.setSettingMobile(user.getMobile());
                instance.setSettingToken(token);
                instance.setSettingType(1);

                /*发送登录成功事件*/
                EventBus.getDefault().post(new MessageEvent("loginEvent"));

                ToastUtils.showToast("登录成功");
                mView.hideLoading();
                /*关闭登录页面*/
                mView.getActivity().finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });
    }
}
