/*
 * Connects the views of MineFragment's layout to its package-visible fields, and clears those
 * fields again. bind looks up 21 view ids in source through the Finder, casts each view to the
 * declared type of its field and assigns it. unbind sets the same 21 fields back to null.
 * MineFragment.initUI triggers this through ButterKnife.bind(this, contentView), so none of these
 * fields may be read before that call.
 */
package com.qx.edu.online.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

/**
 * The type bound T extends MineFragment lets this binder write the fragment's fields directly,
 * which only works because those fields are not private.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup; it only carries each found view from
    // findRequiredView to castView.
    View view;
    // findRequiredView throws when the id is not in source. The quoted text names the field in
    // that error, so a layout missing refreshLayout fails at bind time, not later with a null
    // field.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    // castView converts the view to the field's type, SmartRefreshLayout here. If the layout uses
    // another widget class for this id, castView throws instead of assigning.
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'mUserIcon'");
    target.mUserIcon = finder.castView(view, R.id.img_user_icon, "field 'mUserIcon'");
    view = finder.findRequiredView(source, R.id.txt_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.txt_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.txt_account, "field 'mAccount'");
    target.mAccount = finder.castView(view, R.id.txt_account, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.txt_study_time, "field 'mStudyTime'");
    target.mStudyTime = finder.castView(view, R.id.txt_study_time, "field 'mStudyTime'");
    view = finder.findRequiredView(source, R.id.txt_course_num, "field 'mCourseCount'");
    target.mCourseCount = finder.castView(view, R.id.txt_course_num, "field 'mCourseCount'");
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'mSettingBtn'");
    target.mSettingBtn = finder.castView(view, R.id.rl_setting, "field 'mSettingBtn'");
    view = finder.findRequiredView(source, R.id.ll_my_order_btn, "field 'mMyOrderBtn'");
    target.mMyOrderBtn = finder.castView(view, R.id.ll_my_order_btn, "field 'mMyOrderBtn'");
    view = finder.findRequiredView(source, R.id.ll_my_cache_btn, "field 'mMyCacheBtn'");
    target.mMyCacheBtn = finder.castView(view, R.id.ll_my_cache_btn, "field 'mMyCacheBtn'");
    view = finder.findRequiredView(source, R.id.ll_question_btn, "field 'mQuestionBtn'");
    target.mQuestionBtn = finder.castView(view, R.id.ll_question_btn, "field 'mQuestionBtn'");
    view = finder.findRequiredView(source, R.id.ll_share_btn, "field 'mShareBtn'");
    target.mShareBtn = finder.castView(view, R.id.ll_share_btn, "field 'mShareBtn'");
    view = finder.findRequiredView(source, R.id.rv_today_live, "field 'mTodayLive'");
    target.mTodayLive = finder.castView(view, R.id.rv_today_live, "field 'mTodayLive'");
    view = finder.findRequiredView(source, R.id.rv_my_course, "field 'mMyCourse'");
    target.mMyCourse = finder.castView(view, R.id.rv_my_course, "field 'mMyCourse'");
    view = finder.findRequiredView(source, R.id.rv_my_course_only, "field 'mMyCourseOnly'");
    target.mMyCourseOnly = finder.castView(view, R.id.rv_my_course_only, "field 'mMyCourseOnly'");
    view = finder.findRequiredView(source, R.id.txt_account_tag, "field 'mAccountTag'");
    target.mAccountTag = finder.castView(view, R.id.txt_account_tag, "field 'mAccountTag'");
    // Id and field names differ here: the rv_recommend_course view becomes mPackageRecyclerView.
    // Renaming either side needs this pair and the matching null in unbind kept in step.
    view = finder.findRequiredView(source, R.id.rv_recommend_course, "field 'mPackageRecyclerView'");
    target.mPackageRecyclerView = finder.castView(view, R.id.rv_recommend_course, "field 'mPackageRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_today_live, "field 'mTodayLiveLayout'");
    target.mTodayLiveLayout = finder.castView(view, R.id.ll_today_live, "field 'mTodayLiveLayout'");
    view = finder.findRequiredView(source, R.id.ll_my_course, "field 'mMyCourseLayout'");
    target.mMyCourseLayout = finder.castView(view, R.id.ll_my_course, "field 'mMyCourseLayout'");
    view = finder.findRequiredView(source, R.id.ll_my_course_only, "field 'mMyCourseLayoutOnly'");
    target.mMyCourseLayoutOnly = finder.castView(view, R.id.ll_my_course_only, "field 'mMyCourseLayoutOnly'");
    view = finder.findRequiredView(source, R.id.ll_recommend_course, "field 'mRecommendCourseLayout'");
    target.mRecommendCourseLayout = finder.castView(view, R.id.ll_recommend_course, "field 'mRecommendCourseLayout'");
    view = finder.findRequiredView(source, R.id.ll_continue, "field 'mContinueLayout'");
    target.mContinueLayout = finder.castView(view, R.id.ll_continue, "field 'mContinueLayout'");
  }

  /**
   * unbind clears exactly the fields that bind filled. Any field added to bind needs a matching
   * line here.
   */
  @Override
  public void unbind(T target) {
    // After this, the fragment no longer refers to the bound views, and every getter that returns
    // these fields yields null until bind runs again.
    target.mRefreshLayout = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mAccount = null;
    target.mStudyTime = null;
    target.mCourseCount = null;
    target.mSettingBtn = null;
    target.mMyOrderBtn = null;
    target.mMyCacheBtn = null;
    target.mQuestionBtn = null;
    target.mShareBtn = null;
    target.mTodayLive = null;
    target.mMyCourse = null;
    target.mMyCourseOnly = null;
    target.mAccountTag = null;
    target.mPackageRecyclerView = null;
    target.mTodayLiveLayout = null;
    target.mMyCourseLayout = null;
    target.mMyCourseLayoutOnly = null;
    target.mRecommendCourseLayout = null;
    target.mContinueLayout = null;
  }
}
