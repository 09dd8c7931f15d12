/*
 * Backs the user settings screen by filling it from cached profile values in PreferenceUtils and
 * refreshing them from the server. It also uploads a new avatar, binds a WeChat account through
 * ShareSDK and logs out. The cache is the shared state: initCache paints the view from it, while
 * initUserData and updateWechat write to it and the avatar flow triggers a reload, each then
 * repainting. updateUserInfo is called with a field type, 1 for the uploaded avatar file name and
 * 4 for the WeChat unionid. WeChat binding is a two-step chain in which callWechat's callback
 * stores mWechatUnionid and then posts updateWechat to the UI thread to send it.
 */
package com.qx.edu.online.presenter.presenter.user.setting;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.nanchen.compresshelper.CompressHelper;
import com.qx.edu.online.common.api.file.FileUpload;
import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.image.ImageUtil;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.model.bean.user.User;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.ipresenter.user.setting.ISettingPresenter;
import com.qx.edu.online.presenter.iview.user.setting.ISettingView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONObject;

public class SettingPresenter implements ISettingPresenter {
    private static final String TAG = "SettingPresenter";
    ISettingView mView;
    UserInteractor mInteractor;
    /**
     * Written only by callWechat's onComplete and read by updateWechat, so it stays null until an
     * authorization completes.
     */
    private String mWechatUnionid;

    public SettingPresenter(ISettingView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI() {
        initUserData();
    }

    public void initCache() {
        // 从缓存中加载数据
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        ImageUtil.setImageUrlForIcon(preferenceUtils.getSettingIcon(), mView.getUserIcon());
        mView.getUserName().setText(preferenceUtils.getSettingUserName());
        mView.getQQ().setText(preferenceUtils.getSettingQQ());
        // The WeChat label depends only on whether a unionid is cached: a null or empty value
        // shows unbound, anything else shows bound.
        mView.getWechat().setText(StringUtil.isNullString(preferenceUtils.getSettingWechatUnionid()) ? "未绑定" : "已绑定");
    }

    public void initUserData() {
        mView.showLoading();
        // 有缓存加载缓存
        initCache();
        // 获取数据更新
        mInteractor.getUserInfo(new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> response) {
                int retCode = response.getRecode();
                String retMsg = response.getMsg();
                if (!response.isSuccess()) {
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // 保存对象
                Map<String, Object> userMap = (Map<String, Object>) ((Map<String, Object>) response.getData()).get("info");
                User user = BeanUtil.getInstance().map2Bean(userMap, User.class);
                PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(BaseApplication.getContext());
                // Every field from the reply overwrites the cache, including the unionid, so an
                // account the server reports as unbound shows as unbound on the next initCache.
                preferenceUtils.setSettingId(user.getId());
                preferenceUtils.setSettingWechatUnionid(user.getUnionId());
                preferenceUtils.setSettingQQ(user.getQQ());
                preferenceUtils.setSettingIcon(user.getIcon());
                preferenceUtils.setSettingUserName(user.getNickName());
                preferenceUtils.setSettingMobile(user.getMobile());
                // 更新数据
                initCache();
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });
    }

    /**
     * 更新头像 包括上传头像
     */
    public void updateIcon(String filePath) {
        mView.showLoading();
        File file = new File(filePath);
        // The image is compressed before upload, so the compressed copy is what gets sent, while
        // the original file is the one shown in the avatar after success.
        File destFile = CompressHelper.getDefault(mView.getActivity()).compressToFile(file);
        FileUpload.uploadImage(destFile, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls this off the main thread, so the view work is posted to the
                // activity's UI thread.
                mView.getActivity().runOnUiThread(() -> {
                    mView.hideLoading();
                    e.printStackTrace();
                    ToastUtils.showToast("图片上传失败");
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read once as a string. The reply must hold a "body" object with a
                // "fileName" field, and any parse or lookup failure lands in the catch below.
                String respStr = response.body().string();
                LogUtils.i(TAG, "uploadIcon onResponse : " + respStr);
                try {
                    JSONObject object = new JSONObject(respStr);
                    Object body = object.get("body");
                    // Re-parsing from toString() accepts "body" both as a nested JSON object and
                    // as a string holding JSON text.
                    JSONObject bodyObject = new JSONObject(body.toString());
                    Object fileName = new JSONObject(bodyObject.toString()).get("fileName");
                    mView.getActivity().runOnUiThread(() -> {
                        // 修改用户信息
                        mInteractor.updateUserInfo(1, fileName.toString(), new BaseSubscribe<Response<User>>() {
                            @Override
                            public void onSuccess(Response<User> response) {
                                int retCode = response.getRecode();
                                String retMsg = response.getMsg();
                                if (!response.isSuccess()) {
                                    onError(null);
                                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                                    return;
                                }
                                // Loading is hidden here and then shown again by initUserData
                                // while it refetches the profile, which also refreshes the cached
                                // icon value.
                                mView.hideLoading();
                                // 更新用户信息
                                initUserData();
                                // The local file is drawn at once, so the new avatar appears
                                // before the refetched profile arrives.
                                ImageUtil.setImageFileForSimpleDraweeView(file, mView.getUserIcon());
                                ToastUtils.showToast("修改成功");
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.hideLoading();
                            }
                        });
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // 回调在后台线程, 界面操作切回主线程
                    mView.getActivity().runOnUiThread(() -> {
                        mView.hideLoading();
                        ToastUtils.showToast("修改失败");
                    });
                }
            }
        });
    }

    /**
     * 保存微信信息
     */
    public void updateWechat() {
        mView.showLoading();
        // This sends the unionid that callWechat read just before; it is cached only once the
        // server accepts it.
        mInteractor.updateUserInfo(4, mWechatUnionid, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> response) {
                int retCode = response.getRecode();
                String retMsg = response.getMsg();
                if (!response.isSuccess()) {
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                ToastUtils.showToast("修改成功");
                // The unionid is cached only after the server accepts it, and initCache then turns
                // the label to bound.
                PreferenceUtils.getInstance().setSettingWechatUnionid(mWechatUnionid);
                // 更新缓存
                initCache();
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });
    }

    public void callWechat() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtils.i(TAG, "授权成功:" + platform + "\nhasMap:" + hashMap);
                // Only ACTION_USER_INFOR, the action started by showUser below, counts as success;
                // any other action code is reported as a failed authorization.
                if (i != Platform.ACTION_USER_INFOR) {
                    // 错误
                    ToastUtils.showToast("微信授权失败");
                    return;
                }
                PlatformDb db = platform.getDb();
                LogUtils.d(TAG, "wechatLogin:" + db.toString());
                LogUtils.d(TAG, "------>unionid:" + db.get("unionid"));
                // 唯一ID 用于检查是否绑定
                String wechatId = db.get("unionid");
                String token = db.getToken();
                String sex = db.getUserGender();
                String openId = db.getUserId();
                String nickName = db.getUserName();
                String icon = db.getUserIcon();
                String country = db.get("country");
                String province = db.get("province");
                String city = db.get("city");
                PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(BaseApplication.getContext());
                mWechatUnionid = wechatId;
                preferenceUtils.setSettingWechatToken(token);
                preferenceUtils.setSettingWechatOpenid(openId);
                preferenceUtils.setSettingWechatCountry(country);
                preferenceUtils.setSettingWechatProvince(province);
                preferenceUtils.setSettingWechatCity(city);
                preferenceUtils.setSettingWechatSex(sex);
                preferenceUtils.setSettingWechatIcon(icon);
                preferenceUtils.setSettingWechatNickname(nickName);
                // The platform's stored authorization is removed after the values are copied out,
                // so the next callWechat has to authorize again.
                platform.removeAccount(true);
                // updateWechat touches the view, so it is posted to the UI thread instead of
                // running inside the SDK callback.
                mView.getActivity().runOnUiThread(() -> updateWechat());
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
        // 获取用户资料
        platform.SSOSetting(false);
        // showUser starts authorization and the user-info fetch, and the outcome arrives in the
        // listener set above.
        platform.showUser(null);
    }

    public void logout() {
        mInteractor.logout(new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> response) {
                // The view's logout runs on both success and error, so the user is signed out
                // locally even when the server call fails.
                mView.logout();
            }

            @Override
            public void onError(Throwable e) {
                mView.logout();
            }
        });
    }
}
