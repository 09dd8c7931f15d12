/*
 * Resolves the eight views of a BuyActivity by resource id and assigns each one to its
 * package-visible field, cast to the field's declared type; unbind nulls all eight fields. Every
 * lookup is required, so a layout that lacks any of these ids makes bind fail instead of leaving a
 * field null.
 */
package com.qx.edu.online.activity.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class BuyActivity$$ViewBinder<T extends BuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.txt_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.txt_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'mCover'");
    target.mCover = finder.castView(view, R.id.img_cover, "field 'mCover'");
    view = finder.findRequiredView(source, R.id.txt_order_name, "field 'mOrderName'");
    target.mOrderName = finder.castView(view, R.id.txt_order_name, "field 'mOrderName'");
    // castView yields the field's type, here a RelativeLayout, so the rl_buy_btn element must be
    // that kind of view.
    view = finder.findRequiredView(source, R.id.rl_buy_btn, "field 'mBuyBtn'");
    target.mBuyBtn = finder.castView(view, R.id.rl_buy_btn, "field 'mBuyBtn'");
    view = finder.findRequiredView(source, R.id.txt_total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.txt_total_price, "field 'mTotalPrice'");
    // The recycler view is handed to the presenter through BuyActivity.getRecyclerView.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields that bind set, in the same order.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mPrice = null;
    target.mCover = null;
    target.mOrderName = null;
    target.mBuyBtn = null;
    target.mTotalPrice = null;
    target.mRecyclerView = null;
  }
}
