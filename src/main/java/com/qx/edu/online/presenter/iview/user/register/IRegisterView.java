/*
 * Exposes the registration screen's mobile, SMS-code, password and nickname inputs plus the
 * get-code button and its text; the @Override shows toLoginActivity is already declared by the
 * base view.
 */
package com.qx.edu.online.presenter.iview.user.register;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qx.edu.online.presenter.iview.base.IBaseView;

public interface IRegisterView extends IBaseView {

    TextView getGetMsgCodeTextView();

    RelativeLayout getGetMsgCodeBtn();

    EditText getMobileEdit();

    EditText getMsgCodeEdit();

    EditText getPasswordEdit();

    EditText getNicknameEdit();

    @Override
    void toLoginActivity();
}
