/*
 * Binds MobileBindActivity's seven form views by id and clears them on unbind: the back button,
 * the mobile, password and message-code inputs, the submit and get-code buttons, and the get-code
 * label. findRequiredView throws when an id is missing, and castView casts to each field's
 * declared type. A layout whose view types differ from the fields therefore fails here, at bind
 * time.
 */
package com.qx.edu.online.activity.user.bind;

import android.view.View;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class MobileBindActivity$$ViewBinder<T extends MobileBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back_btn, "field 'mBackBtn'");
    target.mBackBtn = finder.castView(view, R.id.rl_back_btn, "field 'mBackBtn'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mMobileEdit'");
    target.mMobileEdit = finder.castView(view, R.id.et_mobile, "field 'mMobileEdit'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.et_password, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.rl_submit_btn, "field 'mSubmit'");
    target.mSubmit = finder.castView(view, R.id.rl_submit_btn, "field 'mSubmit'");
    view = finder.findRequiredView(source, R.id.rl_get_msg_code_btn, "field 'mGetMsgCodeBtn'");
    target.mGetMsgCodeBtn = finder.castView(view, R.id.rl_get_msg_code_btn, "field 'mGetMsgCodeBtn'");
    view = finder.findRequiredView(source, R.id.et_msg_code, "field 'mMsgCodeEdit'");
    target.mMsgCodeEdit = finder.castView(view, R.id.et_msg_code, "field 'mMsgCodeEdit'");
    view = finder.findRequiredView(source, R.id.txt_get_msg_code_text, "field 'mGetMsgCodeTextView'");
    target.mGetMsgCodeTextView = finder.castView(view, R.id.txt_get_msg_code_text, "field 'mGetMsgCodeTextView'");
  }

  @Override
  public void unbind(T target) {
    // Setting every field to null releases the views; after this the activity's getters return
    // null.
    target.mBackBtn = null;
    target.mMobileEdit = null;
    target.mPasswordEdit = null;
    target.mSubmit = null;
    target.mGetMsgCodeBtn = null;
    target.mMsgCodeEdit = null;
    target.mGetMsgCodeTextView = null;
  }
}
