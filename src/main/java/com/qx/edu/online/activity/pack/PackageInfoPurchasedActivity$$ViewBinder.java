/*
 * Connects each view field of PackageInfoPurchasedActivity to a view in its layout, and later
 * clears those fields. bind looks up every view by resource id in source, casts it to the field's
 * declared type and stores it on target. unbind sets the same 19 fields back to null. The activity
 * calls ButterKnife.bind(this) in initUI, and ButterKnife reaches this binder from there.
 */
package com.qx.edu.online.activity.pack;

import android.view.View;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

public class PackageInfoPurchasedActivity$$ViewBinder<T extends PackageInfoPurchasedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused because each lookup result is only needed until castView assigns it.
    View view;
    // findRequiredView fails when the id is not in source, and the quoted field description goes
    // into the error. The steps run in order, so a missing id leaves this field and every later
    // one unset.
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'mAppBar'");
    // castView converts the view to the field's type and fails, naming the same id and field, when
    // the view's class does not match.
    target.mAppBar = finder.castView(view, R.id.appbar_layout, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'mCover'");
    target.mCover = finder.castView(view, R.id.img_cover, "field 'mCover'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.txt_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.txt_student_count, "field 'mStudentCount'");
    target.mStudentCount = finder.castView(view, R.id.txt_student_count, "field 'mStudentCount'");
    view = finder.findRequiredView(source, R.id.rl_back_btn, "field 'mBackBtn'");
    target.mBackBtn = finder.castView(view, R.id.rl_back_btn, "field 'mBackBtn'");
    view = finder.findRequiredView(source, R.id.rv_live_notice, "field 'mLiveNotice'");
    target.mLiveNotice = finder.castView(view, R.id.rv_live_notice, "field 'mLiveNotice'");
    view = finder.findRequiredView(source, R.id.rv_course, "field 'mCourse'");
    target.mCourse = finder.castView(view, R.id.rv_course, "field 'mCourse'");
    view = finder.findRequiredView(source, R.id.rl_download_btn, "field 'mDownloadBtn'");
    target.mDownloadBtn = finder.castView(view, R.id.rl_download_btn, "field 'mDownloadBtn'");
    view = finder.findRequiredView(source, R.id.ll_time_layout, "field 'mTimeLayout'");
    target.mTimeLayout = finder.castView(view, R.id.ll_time_layout, "field 'mTimeLayout'");
    view = finder.findRequiredView(source, R.id.img_play, "field 'mPlayBtn'");
    target.mPlayBtn = finder.castView(view, R.id.img_play, "field 'mPlayBtn'");
    view = finder.findRequiredView(source, R.id.rl_masking, "field 'mMaskLayout'");
    target.mMaskLayout = finder.castView(view, R.id.rl_masking, "field 'mMaskLayout'");
    view = finder.findRequiredView(source, R.id.rl_enter_btn, "field 'mEnterBtn'");
    target.mEnterBtn = finder.castView(view, R.id.rl_enter_btn, "field 'mEnterBtn'");
    view = finder.findRequiredView(source, R.id.txt_time_tip, "field 'mTimeTipTextView'");
    target.mTimeTipTextView = finder.castView(view, R.id.txt_time_tip, "field 'mTimeTipTextView'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'mTimeTextView'");
    target.mTimeTextView = finder.castView(view, R.id.txt_time, "field 'mTimeTextView'");
    // The player view is bound like any other. The activity's onResume, onPause, onDestroy and
    // onKeyDown all call it without a null check, so it must be bound before they run.
    view = finder.findRequiredView(source, R.id.superVodPlayerView, "field 'mSuperPlayerView'");
    target.mSuperPlayerView = finder.castView(view, R.id.superVodPlayerView, "field 'mSuperPlayerView'");
    view = finder.findRequiredView(source, R.id.rl_desc, "field 'mDescLayout'");
    target.mDescLayout = finder.castView(view, R.id.rl_desc, "field 'mDescLayout'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.rl_black_view, "field 'mBlackView'");
    target.mBlackView = finder.castView(view, R.id.rl_black_view, "field 'mBlackView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding its views. After this, the
   * activity's getters return null.
   */
  @Override
  public void unbind(T target) {
    target.mAppBar = null;
    target.mCover = null;
    target.mTitleTextView = null;
    target.mStudentCount = null;
    target.mBackBtn = null;
    target.mLiveNotice = null;
    target.mCourse = null;
    target.mDownloadBtn = null;
    target.mTimeLayout = null;
    target.mPlayBtn = null;
    target.mMaskLayout = null;
    target.mEnterBtn = null;
    target.mTimeTipTextView = null;
    target.mTimeTextView = null;
    target.mSuperPlayerView = null;
    target.mDescLayout = null;
    target.mScrollView = null;
    target.mBlackView = null;
    target.mRefreshLayout = null;
  }
}
