/*
 * Exposes the login screen's mobile and password inputs and a jump to the mobile-binding screen.
 */
package com.qx.edu.online.presenter.iview.user.login;

import android.widget.EditText;

import com.qx.edu.online.presenter.iview.base.IBaseView;

public interface ILoginView extends IBaseView {

    EditText getMobileEdit();

    EditText getPasswordEdit();

    void toMobileBindActivity();
}
