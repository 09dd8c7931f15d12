/*
 * Binds PaySuccessActivity's four view fields to views found by id in the given source, and clears
 * them again on unbind. Each field is looked up with findRequiredView, which throws when the id is
 * absent, and is then cast to the field's declared type. The quoted field name only feeds the
 * error message.
 */
package com.qx.edu.online.activity.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.rl_check_order, "field 'mCheckOrderBtn'");
    target.mCheckOrderBtn = finder.castView(view, R.id.rl_check_order, "field 'mCheckOrderBtn'");
    view = finder.findRequiredView(source, R.id.rl_back_home, "field 'mBackHomeBtn'");
    target.mBackHomeBtn = finder.castView(view, R.id.rl_back_home, "field 'mBackHomeBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound reference so the views are not kept through the activity's fields after
    // unbinding.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mCheckOrderBtn = null;
    target.mBackHomeBtn = null;
  }
}
