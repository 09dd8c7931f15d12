/*
 * Connects the live-class activity's view fields to the views in its layout, and disconnects them
 * again. bind looks up each required view in source by its resource id and casts it to the field's
 * declared type. unbind sets the same fields back to null. bind must run after the activity has
 * set its content view, because every lookup is required and fails if the id is absent.
 */
package com.qx.edu.online.activity.live;

import android.view.View;

import butterknife.ButterKnife;

import com.qx.edu.online.R;

/**
 * Generic over T so one binder serves TRTCLiveActivity and any subclass of it. The fields it
 * writes are package-private in the activity, which lets this class in the same package assign
 * them directly.
 */
public class TRTCLiveActivity$$ViewBinder<T extends TRTCLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each view is found first and then cast in a
    // separate step.
    View view;
    // findRequiredView raises an error when source has no view with this id. The quoted text names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.rl_video, "field 'mVideoLayout'");
    // castView casts to the type of the field on the left, here a RelativeLayout. A layout whose
    // view has another type fails here and names the field.
    target.mVideoLayout = finder.castView(view, R.id.rl_video, "field 'mVideoLayout'");
    view = finder.findRequiredView(source, R.id.rl_mask, "field 'mMaskLayout'");
    target.mMaskLayout = finder.castView(view, R.id.rl_mask, "field 'mMaskLayout'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'mCover'");
    target.mCover = finder.castView(view, R.id.img_cover, "field 'mCover'");
    view = finder.findRequiredView(source, R.id.txt_time_tip, "field 'mTimeTipTextView'");
    target.mTimeTipTextView = finder.castView(view, R.id.txt_time_tip, "field 'mTimeTipTextView'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'mTimeTextView'");
    target.mTimeTextView = finder.castView(view, R.id.txt_time, "field 'mTimeTextView'");
    view = finder.findRequiredView(source, R.id.rl_order_btn, "field 'mOrderBtn'");
    target.mOrderBtn = finder.castView(view, R.id.rl_order_btn, "field 'mOrderBtn'");
    view = finder.findRequiredView(source, R.id.txt_order_btn_text, "field 'mOrderBtnTextView'");
    target.mOrderBtnTextView = finder.castView(view, R.id.txt_order_btn_text, "field 'mOrderBtnTextView'");
    view = finder.findRequiredView(source, R.id.rl_back_btn, "field 'mBackBtn'");
    target.mBackBtn = finder.castView(view, R.id.rl_back_btn, "field 'mBackBtn'");
    view = finder.findRequiredView(source, R.id.img_label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.img_label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.txt_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.txt_teacher_name, "field 'mTeacherName'");
    target.mTeacherName = finder.castView(view, R.id.txt_teacher_name, "field 'mTeacherName'");
    view = finder.findRequiredView(source, R.id.txt_student_num, "field 'mStudentNum'");
    target.mStudentNum = finder.castView(view, R.id.txt_student_num, "field 'mStudentNum'");
    view = finder.findRequiredView(source, R.id.rl_desc_btn, "field 'mDescBtn'");
    target.mDescBtn = finder.castView(view, R.id.rl_desc_btn, "field 'mDescBtn'");
    view = finder.findRequiredView(source, R.id.rl_coffee_layout, "field 'mCoffeeLayout'");
    target.mCoffeeLayout = finder.castView(view, R.id.rl_coffee_layout, "field 'mCoffeeLayout'");
    view = finder.findRequiredView(source, R.id.et_question, "field 'mQuestionEdit'");
    target.mQuestionEdit = finder.castView(view, R.id.et_question, "field 'mQuestionEdit'");
    view = finder.findRequiredView(source, R.id.rl_video_teacher, "field 'mTeacherVideoLayout'");
    target.mTeacherVideoLayout = finder.castView(view, R.id.rl_video_teacher, "field 'mTeacherVideoLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    // The clickable container rl_hide_btn goes to mTeacherVisibleBtn, while its image img_hide_btn
    // goes to mHideBtnImg. The activity's getTeacherVisibleBtn returns the image, not the
    // container.
    view = finder.findRequiredView(source, R.id.rl_hide_btn, "field 'mTeacherVisibleBtn'");
    target.mTeacherVisibleBtn = finder.castView(view, R.id.rl_hide_btn, "field 'mTeacherVisibleBtn'");
    view = finder.findRequiredView(source, R.id.img_hide_btn, "field 'mHideBtnImg'");
    target.mHideBtnImg = finder.castView(view, R.id.img_hide_btn, "field 'mHideBtnImg'");
    view = finder.findRequiredView(source, R.id.teacher_layout, "field 'mTeacherLayout'");
    target.mTeacherLayout = finder.castView(view, R.id.teacher_layout, "field 'mTeacherLayout'");
    view = finder.findRequiredView(source, R.id.rl_black_view, "field 'mBlackView'");
    target.mBlackView = finder.castView(view, R.id.rl_black_view, "field 'mBlackView'");
    // The teacher camera view is a TXCloudVideoView. The PPT view below is a SuperPlayerView,
    // whose inner video view receives the screen stream.
    view = finder.findRequiredView(source, R.id.video_view_teacher, "field 'mTeacherVideoView'");
    target.mTeacherVideoView = finder.castView(view, R.id.video_view_teacher, "field 'mTeacherVideoView'");
    view = finder.findRequiredView(source, R.id.video_view_ppt, "field 'mPPTVideoView'");
    target.mPPTVideoView = finder.castView(view, R.id.video_view_ppt, "field 'mPPTVideoView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the 23 fields that bind assigned, in the same order, so the activity stops
    // referencing its views after unbinding. It does not touch click listeners.
    target.mVideoLayout = null;
    target.mMaskLayout = null;
    target.mCover = null;
    target.mTimeTipTextView = null;
    target.mTimeTextView = null;
    target.mOrderBtn = null;
    target.mOrderBtnTextView = null;
    target.mBackBtn = null;
    target.mLabel = null;
    target.mTitle = null;
    target.mTeacherName = null;
    target.mStudentNum = null;
    target.mDescBtn = null;
    target.mCoffeeLayout = null;
    target.mQuestionEdit = null;
    target.mTeacherVideoLayout = null;
    target.mRecyclerView = null;
    target.mTeacherVisibleBtn = null;
    target.mHideBtnImg = null;
    target.mTeacherLayout = null;
    target.mBlackView = null;
    target.mTeacherVideoView = null;
    target.mPPTVideoView = null;
  }
}
