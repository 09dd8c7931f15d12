package com.qx.edu.online.presenter.iview.user.forget;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qx.edu.online.presenter.iview.base.IBaseView;

/**
 * 忘记密码界面View接口
 */
public interface IForgetView extends IBaseView {

    /**
     * 获取手机号输入控件
     * @return
     */
    EditText getMobileEdit();

    /**
     * 获取密码输入控件
     * @return
     */
    EditText getPasswordEdit();

    /**
     * 获取确认密码输入控件
     * @return
     */
    EditText getPasswordConfirmEdit();

    /**
     * 获取短信验证码输入控件
     * @return
     */
    EditText getMsgCodeEdit();

    /**
     * 获取短信验证码按钮
     * @return
     */
    RelativeLayout getGetMsgCodeBtn();

    /**
     * 获取短信验证码文字
     * @return
     */
    TextView getGetMsgCodeTextView();

    /**
     * 跳转到登录界面
     */
    @Override
    void toLoginActivity();
}
