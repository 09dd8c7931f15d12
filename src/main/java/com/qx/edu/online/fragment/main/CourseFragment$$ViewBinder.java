/*
 * Connects a CourseFragment to its layout by setting the tab indicator and view pager fields from
 * view ids and clearing both on unbind. findRequiredView reports the quoted field name when an id
 * is missing, and castView converts the view to the field's type.
 */
package com.qx.edu.online.fragment.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseFragment$$ViewBinder<T extends com.qx.edu.online.fragment.main.CourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mMagicIndicator'");
    target.mMagicIndicator = finder.castView(view, R.id.tab_layout, "field 'mMagicIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment drop its references to the old views.
    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
