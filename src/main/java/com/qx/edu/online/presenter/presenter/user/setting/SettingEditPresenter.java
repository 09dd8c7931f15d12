/*
 * Drives an edit screen for one user setting, chosen by an integer type that initUI stores in
 * mType: 2 edits the nickname, 3 the QQ account and 4 the password. initUI must run before submit,
 * because submit dispatches on the same mType, which otherwise stays 0. Nickname and QQ go through
 * updateNormal, which sends mType as the field type and, on success, writes the new value into
 * PreferenceUtils and closes the activity. A password change sends both passwords hashed and ends
 * with logout and the login screen.
 */
package com.qx.edu.online.presenter.presenter.user.setting;

import android.view.View;

import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.util.md5.MD5Util;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.model.bean.user.User;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.ipresenter.user.setting.ISettingEditPresenter;
import com.qx.edu.online.presenter.iview.user.setting.ISettingEditView;

public class SettingEditPresenter implements ISettingEditPresenter {

    private ISettingEditView mView;
    /**
     * Starts at 0, which matches no case in initUI and falls to the default branch in submit until
     * initUI sets it.
     */
    private int mType = 0;
    private UserInteractor mInteractor;

    public SettingEditPresenter(ISettingEditView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    public void initUI(int type){
        mType = type;
        // 2: 昵称, 3: QQ, 4: 密码
        switch (mType) {
            case 2:
                // The cached value is shown as a hint, not as text, so the field starts empty and
                // an untouched field is rejected by the empty check in updateUserName or updateQQ.
                mView.getUserNameEdit().setHint(PreferenceUtils.getInstance().getSettingUserName());
                mView.getUserNameLayout().setVisibility(View.VISIBLE);
                break;
            case 3:
                mView.getQQEdit().setHint(PreferenceUtils.getInstance().getSettingQQ());
                mView.getQQLayout().setVisibility(View.VISIBLE);
                break;
             case 4:
                mView.getPasswordLayout().setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 提交 根据type来控制相关操作
     */
    public  void submit(){
        switch (mType) {
            case 2:
                updateUserName();
                break;
            case 3:
                updateQQ();
                break;
            case 4:
                updatePassword();
                break;
            // Any type other than 2, 3 or 4 sends nothing and only hides the loading indicator.
            default:
                mView.hideLoading();
        }
    }

    public void updateUserName() {
        String userName = mView.getUserNameEdit().getText().toString().trim();
        if (StringUtil.isNullString(userName)) {
            ToastUtils.showToast("昵称不能为空");
            return;
        }
        updateNormal(userName);
    }

    public void updatePassword() {
        String oldPassword = mView.getOldPasswordEdit().getText().toString().trim();
        String newPassword = mView.getNewPasswordEdit().getText().toString().trim();
        String newPasswordConfirm = mView.getNewPasswordConfirmEdit().getText().toString().trim();
        if (StringUtil.isNullString(oldPassword)) {
            ToastUtils.showToast("旧密码不能为空");
            return;
        }
        if (StringUtil.isNullString(newPassword)) {
            ToastUtils.showToast("新密码不能为空");
            return;
        }
        // The minimum of 8 applies only to the new password; the old one only has to be non-empty.
        if (newPassword.length() < 8) {
            ToastUtils.showToast("密码长度不能小于8位");
            return;
        }
        // The comparison is exact and case-sensitive on the trimmed text, e.g. "Password1" against
        // "password1" is rejected.
        if (!newPassword.equals(newPasswordConfirm)) {
            ToastUtils.showToast("两次密码输入不一致请检查后重新输入");
            return;
        }
        mView.showLoading();
        // Both passwords are sent as MD5 hashes, the same form registration uses.
        mInteractor.updatePassword(MD5Util.MD5(oldPassword), MD5Util.MD5(newPassword), new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> response) {
                int retCode = response.getRecode();
                String retMsg = response.getMsg();
                if (!response.isSuccess()) {
                    // onError(null) is called directly to run the same cleanup as a transport
                    // failure (the base handler, then hideLoading) before the return code is
                    // checked.
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                ToastUtils.showToast("修改成功 请重新登录");
                mView.hideLoading();
                // The view's logout is called before the login screen opens, so the user has to
                // sign in again after the change.
                mView.logout();
                mView.toLoginActivity();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });
    }

    public void updateQQ() {
        String qq = mView.getQQEdit().getText().toString().trim();
        if (StringUtil.isNullString(qq)) {
            ToastUtils.showToast("QQ账号不能为空");
            return;
        }
        updateNormal(qq);
    }

    /**
     * 更新用户信息
     */
    private void updateNormal(final String infoValue) {
        mView.showLoading();
        // mType doubles as the field type sent to the server here, 2 for the nickname and 3 for
        // QQ.
        mInteractor.updateUserInfo(mType, infoValue, new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> response) {
                int retCode = response.getRecode();
                String retMsg = response.getMsg();
                if (!response.isSuccess()) {
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }
                // The cache is written only after the server reports success, so a rejected edit
                // leaves the stored nickname or QQ unchanged.
                switch (mType) {
                    case 2:
                        PreferenceUtils.getInstance().setSettingUserName(infoValue);
                        break;
                    case 3:
                        PreferenceUtils.getInstance().setSettingQQ(infoValue);
                        break;
                }
                ToastUtils.showToast("修改成功");
                mView.hideLoading();
                // 正常退出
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
