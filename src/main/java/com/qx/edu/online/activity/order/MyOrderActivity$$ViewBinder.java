/*
 * Looks up the order screen's tab indicator, toolbar, toolbar title and view pager by id in the
 * bound source and assigns them to MyOrderActivity's fields. unbind nulls all four, so the
 * activity no longer holds the views. Each lookup is required and the lookups run in order, so a
 * layout missing one of these ids makes bind fail before the later fields are set.
 */
package com.qx.edu.online.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The indicator field is bound to the id tablayout, so that id must name a MagicIndicator in
    // the layout.
    view = (View) finder.findRequiredView(source, R.id.tablayout, "field 'mMagicIndicator'");
    target.mMagicIndicator = (MagicIndicator) finder.castView(view, R.id.tablayout, "field 'mMagicIndicator'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) finder.castView(view, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mMagicIndicator = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mViewPager = null;
  }
}
