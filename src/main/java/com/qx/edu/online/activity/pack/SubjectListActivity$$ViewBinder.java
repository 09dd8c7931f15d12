/*
 * Looks up the four views a SubjectListActivity needs by resource id, casts each one to the type
 * of its target field and stores it in that field. unbind sets the same four fields back to null,
 * so the activity holds no view references once it is unbound.
 */
package com.qx.edu.online.activity.pack;

import android.view.View;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class SubjectListActivity$$ViewBinder<T extends SubjectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error ButterKnife raises when the layout lacks this
    // id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.expandable_listview, "field 'mExpandableListView'");
    target.mExpandableListView = finder.castView(view, R.id.expandable_listview, "field 'mExpandableListView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mExpandableListView = null;
    target.mRefreshLayout = null;
  }
}
