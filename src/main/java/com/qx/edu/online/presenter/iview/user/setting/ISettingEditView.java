/*
 * Exposes the edit screen's fields for user name, QQ and password change (old, new and
 * confirmation), and a separate LinearLayout for each of these three groups.
 */
package com.qx.edu.online.presenter.iview.user.setting;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.qx.edu.online.presenter.iview.base.IBaseView;

public interface ISettingEditView extends IBaseView {
    EditText getUserNameEdit();

    EditText getQQEdit();

    LinearLayout getUserNameLayout();

    EditText getOldPasswordEdit();

    EditText getNewPasswordEdit();

    EditText getNewPasswordConfirmEdit();

    LinearLayout getPasswordLayout();

    LinearLayout getQQLayout();
}
