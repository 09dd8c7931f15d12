/*
 * Wires MainActivity's view pager and bottom navigation bar from the layout into the activity's
 * fields when ButterKnife binds it, and clears both on unbind. Both lookups are required, so a
 * layout without either id makes binding fail.
 */
package com.qx.edu.online.activity.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.qx.edu.online.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = (View) finder.findRequiredView(source, R.id.bottom_nav_bar, "field 'mBottomNavBar'");
    target.mBottomNavBar = (BottomNavigationBar) finder.castView(view, R.id.bottom_nav_bar, "field 'mBottomNavBar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once it is unbound.
    target.mViewpager = null;
    target.mBottomNavBar = null;
  }
}
