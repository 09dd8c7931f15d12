/*
 * Connects the document download screen's seven view fields to views in its layout and clears them
 * again. bind finds each id in the source, casts the view to the field's type and stores it. A
 * missing id or a wrong view type fails the lookup with an error naming the field. unbind sets the
 * same seven fields to null, after which any read of them yields null.
 */
package com.qx.edu.online.activity.download;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class DocumentDownloadActivity$$ViewBinder<T extends DocumentDownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The layout must contain every id bound here, including the toolbar and refresh layout, or
    // binding stops at the first missing one.
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mToolbarTitle = finder.castView(finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'mToolbarTitle'"), R.id.txt_toolbar_title, "field 'mToolbarTitle'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mBottomLayout = finder.castView(finder.findRequiredView(source, R.id.rl_bottom, "field 'mBottomLayout'"), R.id.rl_bottom, "field 'mBottomLayout'");
    target.mSavePathText = finder.castView(finder.findRequiredView(source, R.id.txt_save_path, "field 'mSavePathText'"), R.id.txt_save_path, "field 'mSavePathText'");
    target.mEditPathLayout = finder.castView(finder.findRequiredView(source, R.id.ll_edit_path, "field 'mEditPathLayout'"), R.id.ll_edit_path, "field 'mEditPathLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mBottomLayout = null;
    target.mSavePathText = null;
    target.mEditPathLayout = null;
  }
}
