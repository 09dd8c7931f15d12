/*
 * Connects the forget-password screen's fields to views in the layout. bind looks up eight
 * required views by resource id in source and casts each one into the matching field on the
 * target. unbind sets the same eight fields back to null. The target is bounded to ForgetActivity,
 * whose fields are package-visible so they can be assigned directly here, and bind must run before
 * anything reads them.
 */
package com.qx.edu.online.activity.user.forget;

import android.view.View;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class ForgetActivity$$ViewBinder<T extends com.qx.edu.online.activity.user.forget.ForgetActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup and cast carries the quoted field name, so an id missing from the layout, or a
     * view of the wrong type, fails with a message naming that field rather than leaving the field
     * null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_back_btn, "field 'mBackBtn'");
        target.mBackBtn = finder.castView(view, R.id.rl_back_btn, "field 'mBackBtn'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'mMobileEdit'");
        target.mMobileEdit = finder.castView(view, R.id.et_mobile, "field 'mMobileEdit'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'mPasswordEdit'");
        target.mPasswordEdit = finder.castView(view, R.id.et_password, "field 'mPasswordEdit'");
        view = finder.findRequiredView(source, R.id.et_password_confirm, "field 'mPasswordConfirmEdit'");
        target.mPasswordConfirmEdit = finder.castView(view, R.id.et_password_confirm, "field 'mPasswordConfirmEdit'");
        view = finder.findRequiredView(source, R.id.rl_submit_btn, "field 'mSubmit'");
        target.mSubmit = finder.castView(view, R.id.rl_submit_btn, "field 'mSubmit'");
        view = finder.findRequiredView(source, R.id.rl_get_msg_code_btn, "field 'mGetMsgCodeBtn'");
        target.mGetMsgCodeBtn = finder.castView(view, R.id.rl_get_msg_code_btn, "field 'mGetMsgCodeBtn'");
        view = finder.findRequiredView(source, R.id.et_msg_code, "field 'mMsgCodeEdit'");
        target.mMsgCodeEdit = finder.castView(view, R.id.et_msg_code, "field 'mMsgCodeEdit'");
        view = finder.findRequiredView(source, R.id.txt_get_msg_code_text, "field 'mGetMsgCodeTextView'");
        target.mGetMsgCodeTextView = finder.castView(view, R.id.txt_get_msg_code_text, "field 'mGetMsgCodeTextView'");
    }

    /**
     * Clears only the activity's references to the views; the views themselves are left untouched.
     */
    @Override public void unbind(T target) {
        target.mBackBtn = null;
        target.mMobileEdit = null;
        target.mPasswordEdit = null;
        target.mPasswordConfirmEdit = null;
        target.mSubmit = null;
        target.mGetMsgCodeBtn = null;
        target.mMsgCodeEdit = null;
        target.mGetMsgCodeTextView = null;
    }
}
