/*
 * Connects SettingEditActivity's view fields to the inflated layout. bind looks up each of ten
 * views by resource id in source, casts it to the field's declared type and assigns it straight
 * into the target. unbind clears the same ten fields. bind can only find views once the layout is
 * in place, so it must run after setContentView.
 */
package com.qx.edu.online.activity.user.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class SettingEditActivity$$ViewBinder<T extends SettingEditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call throws when the id is missing from source, and castView throws
     * when the view has another type. The quoted field text names the field in that error, so a
     * layout without et_qq, for example, fails here rather than later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and holds the uncast view until castView converts
        // it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = (View) finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = (TextView) finder.castView(view, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.ll_update_user_name, "field 'mUpdateUserNameLayout'");
        target.mUpdateUserNameLayout = (LinearLayout) finder.castView(view, R.id.ll_update_user_name, "field 'mUpdateUserNameLayout'");
        view = (View) finder.findRequiredView(source, R.id.ll_update_qq, "field 'mUpdateQQLayout'");
        target.mUpdateQQLayout = (LinearLayout) finder.castView(view, R.id.ll_update_qq, "field 'mUpdateQQLayout'");
        view = (View) finder.findRequiredView(source, R.id.ll_update_password, "field 'mUpdatePasswordLayout'");
        target.mUpdatePasswordLayout = (LinearLayout) finder.castView(view, R.id.ll_update_password, "field 'mUpdatePasswordLayout'");
        view = (View) finder.findRequiredView(source, R.id.et_nickname, "field 'mUsernameEdit'");
        target.mUsernameEdit = (EditText) finder.castView(view, R.id.et_nickname, "field 'mUsernameEdit'");
        view = (View) finder.findRequiredView(source, R.id.et_qq, "field 'mQQEdit'");
        target.mQQEdit = (EditText) finder.castView(view, R.id.et_qq, "field 'mQQEdit'");
        view = (View) finder.findRequiredView(source, R.id.et_old_password, "field 'mOldPasswordEdit'");
        target.mOldPasswordEdit = (EditText) finder.castView(view, R.id.et_old_password, "field 'mOldPasswordEdit'");
        view = (View) finder.findRequiredView(source, R.id.et_new_password, "field 'mNewPasswordEdit'");
        target.mNewPasswordEdit = (EditText) finder.castView(view, R.id.et_new_password, "field 'mNewPasswordEdit'");
        view = (View) finder.findRequiredView(source, R.id.et_new_password_confirm, "field 'mNewPasswordConfirmEdit'");
        target.mNewPasswordConfirmEdit = (EditText) finder.castView(view, R.id.et_new_password_confirm, "field 'mNewPasswordConfirmEdit'");
    }

    /**
     * Sets every field that bind assigned back to null so the activity stops holding the views;
     * reading any of them after this gives null.
     */
    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mUpdateUserNameLayout = null;
        target.mUpdateQQLayout = null;
        target.mUpdatePasswordLayout = null;
        target.mUsernameEdit = null;
        target.mQQEdit = null;
        target.mOldPasswordEdit = null;
        target.mNewPasswordEdit = null;
        target.mNewPasswordConfirmEdit = null;
    }
}
