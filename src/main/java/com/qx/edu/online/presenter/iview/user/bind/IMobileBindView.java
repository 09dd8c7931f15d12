/*
 * Mobile binding screen contract with mobile, password and SMS code inputs, plus the button and
 * label used to request a code.
 */
package com.qx.edu.online.presenter.iview.user.bind;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qx.edu.online.presenter.iview.base.IBaseView;

public interface IMobileBindView extends IBaseView {

    EditText getMobileEdit();

    EditText getPasswordEdit();

    EditText getMsgCodeEdit();

    RelativeLayout getGetMsgCodeBtn();

    TextView getGetMsgCodeTextView();
}
