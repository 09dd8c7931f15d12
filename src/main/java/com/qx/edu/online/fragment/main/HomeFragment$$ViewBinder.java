/*
 * Connects a HomeFragment to its home layout by setting nine view fields from their ids, in the
 * order they are listed, and clearing all nine on unbind. Each findRequiredView reports the quoted
 * field name when an id is missing from the layout, and castView converts the view to the field's
 * declared type.
 */
package com.qx.edu.online.fragment.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment$$ViewBinder<T extends com.qx.edu.online.fragment.main.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.banner_cb, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner_cb, "field 'mBanner'");
    // The course_recyclerview id is bound to the mPackageRecyclerView field, so the package list
    // uses this view.
    view = finder.findRequiredView(source, R.id.course_recyclerview, "field 'mPackageRecyclerView'");
    target.mPackageRecyclerView = finder.castView(view, R.id.course_recyclerview, "field 'mPackageRecyclerView'");
    view = finder.findRequiredView(source, R.id.img_ad, "field 'mAdvertisingImg'");
    target.mAdvertisingImg = finder.castView(view, R.id.img_ad, "field 'mAdvertisingImg'");
    view = finder.findRequiredView(source, R.id.live_recyclerview, "field 'mLiveRecyclerView'");
    target.mLiveRecyclerView = finder.castView(view, R.id.live_recyclerview, "field 'mLiveRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_live, "field 'mLiveLayout'");
    target.mLiveLayout = finder.castView(view, R.id.ll_live, "field 'mLiveLayout'");
    view = finder.findRequiredView(source, R.id.ll_course, "field 'mCourseLayout'");
    target.mCourseLayout = finder.castView(view, R.id.ll_course, "field 'mCourseLayout'");
    // The "view more" id is bound as a LinearLayout; HomeFragment turns clicks on it into a page
    // switch.
    view = finder.findRequiredView(source, R.id.ll_view_more_btn, "field 'mViewMoreBtn'");
    target.mViewMoreBtn = finder.castView(view, R.id.ll_view_more_btn, "field 'mViewMoreBtn'");
    view = finder.findRequiredView(source, R.id.ll_continue, "field 'mContinueLayout'");
    target.mContinueLayout = finder.castView(view, R.id.ll_continue, "field 'mContinueLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the fragment release the unbound layout.
    target.mRefreshLayout = null;
    target.mBanner = null;
    target.mPackageRecyclerView = null;
    target.mAdvertisingImg = null;
    target.mLiveRecyclerView = null;
    target.mLiveLayout = null;
    target.mCourseLayout = null;
    target.mViewMoreBtn = null;
    target.mContinueLayout = null;
  }
}
