/*
 * Uses ButterKnife to bind LiveDescActivity's toolbar, toolbar title and description text fields
 * to views in its inflated layout, and clears them on unbind. Each lookup fails with the quoted
 * field name in its message when the id is absent or the view has the wrong type.
 */
package com.qx.edu.online.activity.live;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class LiveDescActivity$$ViewBinder<T extends com.qx.edu.online.activity.live.LiveDescActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.txt_desc, "field 'mDescTextView'");
    target.mDescTextView = finder.castView(view, R.id.txt_desc, "field 'mDescTextView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the three references drops the activity's hold on its views, so the fields must not
    // be used after unbind.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mDescTextView = null;
  }
}
