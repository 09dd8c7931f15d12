/*
 * Binds the cache screen's toolbar, toolbar title and list views into the activity's fields, and
 * clears those fields again on unbind. It must run after the layout is set, because every lookup
 * is required.
 */
package com.qx.edu.online.activity.download;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class MyCacheActivity$$ViewBinder<T extends MyCacheActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source)
  {
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // fails the same way if the view is not a Toolbar.
    activity.mToolbar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'"));
    activity.mToolbarTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'"), R.id.txt_toolbar_title, "field 'mToolbarTitle'"));
    activity.mRecyclerView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'"));
  }

  @Override
  public void unbind(T activity)
  {
    // Nulling the fields drops the activity's references to its views.
    activity.mToolbar = null;
    activity.mToolbarTitle = null;
    activity.mRecyclerView = null;
  }
}
