/*
 * Binds PlayerActivity's player view and back button by id, throwing if either is missing from the
 * layout. On unbind it nulls both fields so the activity no longer holds them.
 */
package com.qx.edu.online.activity.player;

import android.view.View;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class PlayerActivity$$ViewBinder<T extends PlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player, "field 'mPlayer'");
    target.mPlayer = finder.castView(view, R.id.player, "field 'mPlayer'");
    view = finder.findRequiredView(source, R.id.rl_back_btn, "field 'mBackBtn'");
    target.mBackBtn = finder.castView(view, R.id.rl_back_btn, "field 'mBackBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mPlayer = null;
    target.mBackBtn = null;
  }
}
