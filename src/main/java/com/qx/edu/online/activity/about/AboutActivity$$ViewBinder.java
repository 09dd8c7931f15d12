/*
 * Binds the about page's toolbar and its title text view to the target activity's fields by
 * resource id. Both lookups are required, so a layout without either id fails at bind time, and
 * unbind clears the two references again.
 */
package com.qx.edu.online.activity.about;

import android.view.View;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mToolbarTitle = null;
  }
}
