/*
 * Binds the nine views a PayActivity uses: it looks each one up by resource id, casts it to its
 * field's type and assigns it. unbind sets all nine fields to null. A missing id makes bind fail
 * rather than leave a field null.
 */
package com.qx.edu.online.activity.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.txt_price, "field 'mPrice'");
    // Each payment option comes as a pair of a clickable row and a radio button; PayActivity's
    // click handlers toggle the buttons when a row is clicked.
    view = finder.findRequiredView(source, R.id.rl_ali_pay_btn, "field 'mAliPayBtn'");
    target.mAliPayBtn = finder.castView(view, R.id.rl_ali_pay_btn, "field 'mAliPayBtn'");
    view = finder.findRequiredView(source, R.id.rb_ali, "field 'mAliRadioBtn'");
    target.mAliRadioBtn = finder.castView(view, R.id.rb_ali, "field 'mAliRadioBtn'");
    view = finder.findRequiredView(source, R.id.rl_wechat_pay_btn, "field 'mWechatPayBtn'");
    target.mWechatPayBtn = finder.castView(view, R.id.rl_wechat_pay_btn, "field 'mWechatPayBtn'");
    view = finder.findRequiredView(source, R.id.rb_wechat, "field 'mWechatRadioBtn'");
    target.mWechatRadioBtn = finder.castView(view, R.id.rb_wechat, "field 'mWechatRadioBtn'");
    // mPayBtn is the row whose click starts payment; mInfoRelativeLayout is used only by the
    // presenter, through getInfoRelativeLayout.
    view = finder.findRequiredView(source, R.id.rl_pay_btn, "field 'mPayBtn'");
    target.mPayBtn = finder.castView(view, R.id.rl_pay_btn, "field 'mPayBtn'");
    view = finder.findRequiredView(source, R.id.rl_info, "field 'mInfoRelativeLayout'");
    target.mInfoRelativeLayout = finder.castView(view, R.id.rl_info, "field 'mInfoRelativeLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same fields that bind set, so any later access to them sees null.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mPrice = null;
    target.mAliPayBtn = null;
    target.mAliRadioBtn = null;
    target.mWechatPayBtn = null;
    target.mWechatRadioBtn = null;
    target.mPayBtn = null;
    target.mInfoRelativeLayout = null;
  }
}
