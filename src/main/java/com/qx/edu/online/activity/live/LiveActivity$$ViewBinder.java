/*
 * Looks up all 23 views of the live screen by id and stores them on the LiveActivity fields, which
 * the activity then hands to its presenter through getters. unbind sets the same 23 fields back to
 * null. Every lookup is required, so bind throws if the layout lacks any of these ids or holds a
 * view of a different type.
 */
package com.qx.edu.online.activity.live;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.R;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveActivity$$ViewBinder<T extends LiveActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T activity, Object source)
  {
    // The lookups run in this order and an exception stops the sequence. Fields above a failing id
    // therefore stay assigned, while those below it remain null.
    activity.mVideoLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_video, "field 'mVideoLayout'"), R.id.rl_video, "field 'mVideoLayout'"));
    activity.mMaskLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_mask, "field 'mMaskLayout'"), R.id.rl_mask, "field 'mMaskLayout'"));
    // mCover, mLabel and mHideBtnImg are SimpleDraweeView image views. LiveActivity returns
    // mHideBtnImg, not the clickable mTeacherVisibleBtn, from getTeacherVisibleBtn.
    activity.mCover = ((SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.img_cover, "field 'mCover'"), R.id.img_cover, "field 'mCover'"));
    activity.mTimeTipTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_time_tip, "field 'mTimeTipTextView'"), R.id.txt_time_tip, "field 'mTimeTipTextView'"));
    activity.mTimeTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_time, "field 'mTimeTextView'"), R.id.txt_time, "field 'mTimeTextView'"));
    activity.mOrderBtn = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_order_btn, "field 'mOrderBtn'"), R.id.rl_order_btn, "field 'mOrderBtn'"));
    activity.mOrderBtnTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_order_btn_text, "field 'mOrderBtnTextView'"), R.id.txt_order_btn_text, "field 'mOrderBtnTextView'"));
    // mBackBtn, mDescBtn and mTeacherVisibleBtn are the three views that LiveActivity.setOnClick
    // subscribes to. mOrderBtn gets no listener in LiveActivity; only its text view is exposed,
    // through getOrderBtnTextView.
    activity.mBackBtn = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_back_btn, "field 'mBackBtn'"), R.id.rl_back_btn, "field 'mBackBtn'"));
    activity.mLabel = ((SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.img_label, "field 'mLabel'"), R.id.img_label, "field 'mLabel'"));
    activity.mTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_title, "field 'mTitle'"), R.id.txt_title, "field 'mTitle'"));
    activity.mTeacherName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_teacher_name, "field 'mTeacherName'"), R.id.txt_teacher_name, "field 'mTeacherName'"));
    activity.mStudentNum = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_student_num, "field 'mStudentNum'"), R.id.txt_student_num, "field 'mStudentNum'"));
    activity.mDescBtn = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_desc_btn, "field 'mDescBtn'"), R.id.rl_desc_btn, "field 'mDescBtn'"));
    activity.mCoffeeLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_coffee_layout, "field 'mCoffeeLayout'"), R.id.rl_coffee_layout, "field 'mCoffeeLayout'"));
    activity.mQuestionEdit = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_question, "field 'mQuestionEdit'"), R.id.et_question, "field 'mQuestionEdit'"));
    activity.mTeacherVideoLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_video_teacher, "field 'mTeacherVideoLayout'"), R.id.rl_video_teacher, "field 'mTeacherVideoLayout'"));
    // In the layout, mTeacherVideoView must be a TXCloudVideoView and mPPTVideoView a
    // SuperPlayerView, or castView throws. Both reach the presenter through getTeacherVideoView
    // and getPPTVideoView.
    activity.mTeacherVideoView = ((TXCloudVideoView)finder.castView((View)finder.findRequiredView(source, R.id.video_view_teacher, "field 'mTeacherVideoView'"), R.id.video_view_teacher, "field 'mTeacherVideoView'"));
    activity.mPPTVideoView = ((SuperPlayerView)finder.castView((View)finder.findRequiredView(source, R.id.video_view_ppt, "field 'mPPTVideoView'"), R.id.video_view_ppt, "field 'mPPTVideoView'"));
    // mRecyclerView is exposed as-is through getRecyclerView; this binder sets no adapter or
    // layout manager on it.
    activity.mRecyclerView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'"));
    activity.mTeacherVisibleBtn = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_hide_btn, "field 'mTeacherVisibleBtn'"), R.id.rl_hide_btn, "field 'mTeacherVisibleBtn'"));
    activity.mHideBtnImg = ((SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.img_hide_btn, "field 'mHideBtnImg'"), R.id.img_hide_btn, "field 'mHideBtnImg'"));
    activity.mTeacherLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.teacher_layout, "field 'mTeacherLayout'"), R.id.teacher_layout, "field 'mTeacherLayout'"));
    // mBlackView has no getter. LiveActivity.initUI resizes it to the status bar height, and
    // setOtherViewGone hides it.
    activity.mBlackView = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_black_view, "field 'mBlackView'"), R.id.rl_black_view, "field 'mBlackView'"));
  }

  @Override
  public void unbind(T activity)
  {
    // Clearing every field drops the activity's references to its view tree, and from then on the
    // getters in LiveActivity return null.
    activity.mVideoLayout = null;
    activity.mMaskLayout = null;
    activity.mCover = null;
    activity.mTimeTipTextView = null;
    activity.mTimeTextView = null;
    activity.mOrderBtn = null;
    activity.mOrderBtnTextView = null;
    activity.mBackBtn = null;
    activity.mLabel = null;
    activity.mTitle = null;
    activity.mTeacherName = null;
    activity.mStudentNum = null;
    activity.mDescBtn = null;
    activity.mCoffeeLayout = null;
    activity.mQuestionEdit = null;
    activity.mTeacherVideoLayout = null;
    // Only the field is nulled here; unbind does not stop or release the video views themselves.
    activity.mTeacherVideoView = null;
    activity.mPPTVideoView = null;
    activity.mRecyclerView = null;
    activity.mTeacherVisibleBtn = null;
    activity.mHideBtnImg = null;
    activity.mTeacherLayout = null;
    activity.mBlackView = null;
  }
}
