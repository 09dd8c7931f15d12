/*
 * Looks up the FAQ screen's toolbar, title view and buy button by id and stores them on the
 * activity. unbind clears all three fields so the activity no longer holds its views.
 */
package com.qx.edu.online.activity.faq;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class FAQActivity$$ViewBinder<T extends FAQActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, T activity, Object source)
  {
    activity.mToolbar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'"));
    activity.mToolbarTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'"), R.id.txt_toolbar_title, "field 'mToolbarTitle'"));
    // If the rl_buy_btn id is missing, or the view is not a RelativeLayout, binding fails with the
    // "field 'mBuyBtn'" description.
    activity.mBuyBtn = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_buy_btn, "field 'mBuyBtn'"), R.id.rl_buy_btn, "field 'mBuyBtn'"));
  }

  @Override
  public void unbind(T activity)
  {
    activity.mToolbar = null;
    activity.mToolbarTitle = null;
    activity.mBuyBtn = null;
  }
}
