/*
 * Looks up each of the nine views on the registration screen by resource id and stores it in the
 * matching package-private field of the target activity, then clears those fields again on unbind.
 * In bind, each view goes through two calls. findRequiredView fetches it from the source, and
 * castView converts it to the field's declared type. The quoted field name only labels the error
 * ButterKnife raises when a view is missing or has the wrong type. unbind reverses bind field by
 * field, so the activity stops holding references to the views.
 */
package com.qx.edu.online.activity.user.register;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order of the pairs does not matter, but each id must exist in the layout that is
    // inflated for the source, or binding fails at this point.
    view = finder.findRequiredView(source, R.id.rl_back_btn, "field 'mBackBtn'");
    target.mBackBtn = finder.castView(view, R.id.rl_back_btn, "field 'mBackBtn'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'mNicknameEdit'");
    target.mNicknameEdit = finder.castView(view, R.id.et_nickname, "field 'mNicknameEdit'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mMobileEdit'");
    target.mMobileEdit = finder.castView(view, R.id.et_mobile, "field 'mMobileEdit'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.et_password, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.rl_register_btn, "field 'mRegisterBtn'");
    target.mRegisterBtn = finder.castView(view, R.id.rl_register_btn, "field 'mRegisterBtn'");
    view = finder.findRequiredView(source, R.id.txt_go_to_login_btn, "field 'mLoginBtn'");
    target.mLoginBtn = finder.castView(view, R.id.txt_go_to_login_btn, "field 'mLoginBtn'");
    view = finder.findRequiredView(source, R.id.rl_get_msg_code_btn, "field 'mGetMsgCodeBtn'");
    target.mGetMsgCodeBtn = finder.castView(view, R.id.rl_get_msg_code_btn, "field 'mGetMsgCodeBtn'");
    view = finder.findRequiredView(source, R.id.et_msg_code, "field 'mMsgCodeEdit'");
    target.mMsgCodeEdit = finder.castView(view, R.id.et_msg_code, "field 'mMsgCodeEdit'");
    view = finder.findRequiredView(source, R.id.txt_get_msg_code_text, "field 'mGetMsgCodeTextView'");
    target.mGetMsgCodeTextView = finder.castView(view, R.id.txt_get_msg_code_text, "field 'mGetMsgCodeTextView'");
  }

  @Override
  public void unbind(T target) {
    // The fields nulled here must match the ones assigned in bind; a field added there but not
    // here would keep its view after unbind.
    target.mBackBtn = null;
    target.mNicknameEdit = null;
    target.mMobileEdit = null;
    target.mPasswordEdit = null;
    target.mRegisterBtn = null;
    target.mLoginBtn = null;
    target.mGetMsgCodeBtn = null;
    target.mMsgCodeEdit = null;
    target.mGetMsgCodeTextView = null;
  }
}
