/*
 * Binds the after-sales screen's six views from the source into OrderServiceActivity's fields:
 * toolbar, title, cover image, order name, service text field and submit button. unbind sets each
 * of them back to null. Every lookup is required and they run in order, so a missing id stops
 * binding at that view and leaves the later fields unset.
 */
package com.qx.edu.online.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.R;

public class OrderServiceActivity$$ViewBinder<T extends OrderServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) finder.castView(view, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    // The cover must be a SimpleDraweeView, since castView converts to that type for the
    // activity's getCover.
    view = (View) finder.findRequiredView(source, R.id.img_cover, "field 'mCover'");
    target.mCover = (SimpleDraweeView) finder.castView(view, R.id.img_cover, "field 'mCover'");
    view = (View) finder.findRequiredView(source, R.id.txt_order_name, "field 'mOrderName'");
    target.mOrderName = (TextView) finder.castView(view, R.id.txt_order_name, "field 'mOrderName'");
    view = (View) finder.findRequiredView(source, R.id.et_service, "field 'mServiceEdit'");
    target.mServiceEdit = (EditText) finder.castView(view, R.id.et_service, "field 'mServiceEdit'");
    // The submit control is a RelativeLayout rather than a Button; OrderServiceActivity attaches
    // its throttled click stream to it.
    view = (View) finder.findRequiredView(source, R.id.rl_submit_btn, "field 'mSubmitBtn'");
    target.mSubmitBtn = (RelativeLayout) finder.castView(view, R.id.rl_submit_btn, "field 'mSubmitBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the view references once the screen no longer needs them.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mCover = null;
    target.mOrderName = null;
    target.mServiceEdit = null;
    target.mSubmitBtn = null;
  }
}
