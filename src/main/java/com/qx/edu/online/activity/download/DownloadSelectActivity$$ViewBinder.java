/*
 * Connects the video selection screen's six view fields to views in its layout and clears them
 * again. bind finds each id in the source, casts the view to the field's type and stores it. It
 * fails with an error naming the field when an id is missing or the view is of the wrong type.
 * unbind nulls the same six fields so the views can be released.
 */
package com.qx.edu.online.activity.download;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class DownloadSelectActivity$$ViewBinder<T extends DownloadSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'"), R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
    target.mDownloadNum = finder.castView(finder.findRequiredView(source, R.id.txt_download_num, "field 'mDownloadNum'"), R.id.txt_download_num, "field 'mDownloadNum'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mBottomLayout = finder.castView(finder.findRequiredView(source, R.id.rl_bottom, "field 'mBottomLayout'"), R.id.rl_bottom, "field 'mBottomLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mDownloadNum = null;
    target.mRefreshLayout = null;
    target.mBottomLayout = null;
  }
}
