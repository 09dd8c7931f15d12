/*
 * Binds the agreement page's back button, agree button, web view and tab radio group to the
 * target's fields by resource id. Each lookup is required, so a layout missing any of these ids
 * fails at bind time rather than later with a null field. unbind nulls all four fields so the
 * activity stops holding the views.
 */
package com.qx.edu.online.activity.agree;

import android.view.View;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class AgreeActivity$$ViewBinder<T extends AgreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back_btn, "field 'mBackBtn'");
    target.mBackBtn = finder.castView(view, R.id.rl_back_btn, "field 'mBackBtn'");
    view = finder.findRequiredView(source, R.id.rl_agree_btn, "field 'mAgreeBtn'");
    target.mAgreeBtn = finder.castView(view, R.id.rl_agree_btn, "field 'mAgreeBtn'");
    view = finder.findRequiredView(source, R.id.web_content, "field 'mWebContent'");
    target.mWebContent = finder.castView(view, R.id.web_content, "field 'mWebContent'");
    view = finder.findRequiredView(source, R.id.tab_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.tab_group, "field 'mRadioGroup'");
  }

  @Override
  public void unbind(T target) {
    target.mBackBtn = null;
    target.mAgreeBtn = null;
    target.mWebContent = null;
    target.mRadioGroup = null;
  }
}
