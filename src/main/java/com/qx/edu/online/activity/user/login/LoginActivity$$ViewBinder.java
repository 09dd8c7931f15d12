/*
 * Connects the login screen's seven fields to views in the layout. bind finds each required view
 * by resource id in source and casts it to the field's type, and unbind sets the same seven fields
 * back to null. LoginActivity's fields are package-visible so they can be assigned here, and they
 * must be bound before any click wiring reads them.
 */
package com.qx.edu.online.activity.user.login;

import android.view.View;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class LoginActivity$$ViewBinder<T extends com.qx.edu.online.activity.user.login.LoginActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted field name travels with each lookup and cast, so an id absent from the layout, or
     * a view of the wrong type, fails with a message naming that field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_back_btn, "field 'mBackBtn'");
        target.mBackBtn = finder.castView(view, R.id.rl_back_btn, "field 'mBackBtn'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'mMobileEdit'");
        target.mMobileEdit = finder.castView(view, R.id.et_mobile, "field 'mMobileEdit'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'mPasswordEdit'");
        target.mPasswordEdit = finder.castView(view, R.id.et_password, "field 'mPasswordEdit'");
        view = finder.findRequiredView(source, R.id.txt_forget_password, "field 'mForgetPasswordBtn'");
        target.mForgetPasswordBtn = finder.castView(view, R.id.txt_forget_password, "field 'mForgetPasswordBtn'");
        view = finder.findRequiredView(source, R.id.rl_login_btn, "field 'mLoginBtn'");
        target.mLoginBtn = finder.castView(view, R.id.rl_login_btn, "field 'mLoginBtn'");
        view = finder.findRequiredView(source, R.id.txt_go_to_register_btn, "field 'mRegisterBtn'");
        target.mRegisterBtn = finder.castView(view, R.id.txt_go_to_register_btn, "field 'mRegisterBtn'");
        view = finder.findRequiredView(source, R.id.ll_wechat_login, "field 'mWeChatLoginBtn'");
        target.mWeChatLoginBtn = finder.castView(view, R.id.ll_wechat_login, "field 'mWeChatLoginBtn'");
    }

    @Override public void unbind(T target) {
        target.mBackBtn = null;
        target.mMobileEdit = null;
        target.mPasswordEdit = null;
        target.mForgetPasswordBtn = null;
        target.mLoginBtn = null;
        target.mRegisterBtn = null;
        target.mWeChatLoginBtn = null;
    }
}
