/*
 * Binds the thirteen views of the settings screen to the target activity's fields and clears them
 * on unbind. For each field, bind finds the view by resource id in the source and casts it to the
 * declared field type, which includes the AndroidX Toolbar and a Fresco SimpleDraweeView for the
 * avatar. The quoted field name only appears in the error ButterKnife raises when a view is
 * missing or its type does not match. unbind nulls the same thirteen fields, so the activity no
 * longer references the view hierarchy.
 */
package com.qx.edu.online.activity.user.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar and its title text view are bound first, but nothing here depends on that order.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.rl_user_icon_btn, "field 'mUserIconBtn'");
    target.mUserIconBtn = finder.castView(view, R.id.rl_user_icon_btn, "field 'mUserIconBtn'");
    // The avatar row (rl_user_icon_btn) and the image inside it (img_user_icon) are separate
    // views; clicks go to the row, and the image is what gets displayed.
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.img_user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.rl_user_name_btn, "field 'mUsernameBtn'");
    target.mUsernameBtn = finder.castView(view, R.id.rl_user_name_btn, "field 'mUsernameBtn'");
    view = finder.findRequiredView(source, R.id.txt_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.txt_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.rl_qq_btn, "field 'mQQBtn'");
    target.mQQBtn = finder.castView(view, R.id.rl_qq_btn, "field 'mQQBtn'");
    view = finder.findRequiredView(source, R.id.txt_qq, "field 'mQQ'");
    target.mQQ = finder.castView(view, R.id.txt_qq, "field 'mQQ'");
    view = finder.findRequiredView(source, R.id.rl_wechat_btn, "field 'mWechatBtn'");
    target.mWechatBtn = finder.castView(view, R.id.rl_wechat_btn, "field 'mWechatBtn'");
    view = finder.findRequiredView(source, R.id.txt_wechat, "field 'mWechat'");
    target.mWechat = finder.castView(view, R.id.txt_wechat, "field 'mWechat'");
    view = finder.findRequiredView(source, R.id.rl_password_btn, "field 'mPasswordBtn'");
    target.mPasswordBtn = finder.castView(view, R.id.rl_password_btn, "field 'mPasswordBtn'");
    view = finder.findRequiredView(source, R.id.rl_exit_btn, "field 'mExitBtn'");
    target.mExitBtn = finder.castView(view, R.id.rl_exit_btn, "field 'mExitBtn'");
    view = finder.findRequiredView(source, R.id.rl_about_btn, "field 'mAboutBtn'");
    target.mAboutBtn = finder.castView(view, R.id.rl_about_btn, "field 'mAboutBtn'");
  }

  @Override
  public void unbind(T target) {
    // This list must stay in step with bind: any field bound there and left out here keeps its
    // view after unbind.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mUserIconBtn = null;
    target.mUserIcon = null;
    target.mUsernameBtn = null;
    target.mUserName = null;
    target.mQQBtn = null;
    target.mQQ = null;
    target.mWechatBtn = null;
    target.mWechat = null;
    target.mPasswordBtn = null;
    target.mExitBtn = null;
    target.mAboutBtn = null;
  }
}
