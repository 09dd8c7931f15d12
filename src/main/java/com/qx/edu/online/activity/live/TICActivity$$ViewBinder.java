/*
 * Uses ButterKnife to bind TICActivity's live-room views to their layout ids, from the video
 * containers and pre-start mask to the info row, question input, list and fullscreen control. It
 * also clears those fields again on unbind. Each pair of calls looks up one required view, then
 * casts it to the field's declared type. A missing id or a type mismatch stops binding with an
 * error naming the quoted field.
 */
package com.qx.edu.online.activity.live;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.R;
import com.qx.edu.online.trtc.widget.videolayout.TRTCVideoLayout;

public class TICActivity$$ViewBinder<T extends com.qx.edu.online.activity.live.TICActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The video container and the mask over it come first. TICActivity hands both to its presenter
    // through getVideoLayout and getMaskLayout.
    view = finder.findRequiredView(source, R.id.rl_video, "field 'mVideoLayout'");
    target.mVideoLayout = finder.castView(view, R.id.rl_video, "field 'mVideoLayout'");
    view = finder.findRequiredView(source, R.id.rl_mask, "field 'mMaskLayout'");
    target.mMaskLayout = finder.castView(view, R.id.rl_mask, "field 'mMaskLayout'");
    // The cover image, time hint, time text and order button belong to the mask area, and the
    // presenter reaches them through the view interface.
    view = finder.findRequiredView(source, R.id.img_cover, "field 'mCover'");
    target.mCover = finder.castView(view, R.id.img_cover, "field 'mCover'");
    view = finder.findRequiredView(source, R.id.txt_time_tip, "field 'mTimeTipTextView'");
    target.mTimeTipTextView = finder.castView(view, R.id.txt_time_tip, "field 'mTimeTipTextView'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'mTimeTextView'");
    target.mTimeTextView = finder.castView(view, R.id.txt_time, "field 'mTimeTextView'");
    // mOrderBtn is bound, but TICActivity attaches no click handler to it; only its text view is
    // exposed to the presenter.
    view = finder.findRequiredView(source, R.id.rl_order_btn, "field 'mOrderBtn'");
    target.mOrderBtn = finder.castView(view, R.id.rl_order_btn, "field 'mOrderBtn'");
    view = finder.findRequiredView(source, R.id.txt_order_btn_text, "field 'mOrderBtnTextView'");
    target.mOrderBtnTextView = finder.castView(view, R.id.txt_order_btn_text, "field 'mOrderBtnTextView'");
    // The back and description buttons are RelativeLayouts that TICActivity makes clickable
    // through throttled RxView streams.
    view = finder.findRequiredView(source, R.id.rl_back_btn, "field 'mBackBtn'");
    target.mBackBtn = finder.castView(view, R.id.rl_back_btn, "field 'mBackBtn'");
    view = finder.findRequiredView(source, R.id.img_label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.img_label, "field 'mLabel'");
    // txt_title goes into the TextView field mTitle, which the activity exposes as
    // getTitleTextView.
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
    // The question input is a required EditText, so a layout without et_question fails here even
    // though no click wiring uses it.
    view = finder.findRequiredView(source, R.id.et_question, "field 'mQuestionEdit'");
    target.mQuestionEdit = finder.castView(view, R.id.et_question, "field 'mQuestionEdit'");
    // mTeacherVideoView must be a TRTCVideoLayout and mPPTVideoView a FrameLayout; castView
    // enforces both types at bind time.
    view = finder.findRequiredView(source, R.id.video_view_teacher, "field 'mTeacherVideoView'");
    target.mTeacherVideoView = finder.castView(view, R.id.video_view_teacher, "field 'mTeacherVideoView'");
    view = finder.findRequiredView(source, R.id.video_view_ppt, "field 'mPPTVideoView'");
    target.mPPTVideoView = finder.castView(view, R.id.video_view_ppt, "field 'mPPTVideoView'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    // The id rl_hide_btn fills the field mTeacherVisibleBtn, whose clicks toggle the teacher view.
    // The image inside it, img_hide_btn, goes to mHideBtnImg instead.
    view = finder.findRequiredView(source, R.id.rl_hide_btn, "field 'mTeacherVisibleBtn'");
    target.mTeacherVisibleBtn = finder.castView(view, R.id.rl_hide_btn, "field 'mTeacherVisibleBtn'");
    view = finder.findRequiredView(source, R.id.img_hide_btn, "field 'mHideBtnImg'");
    target.mHideBtnImg = finder.castView(view, R.id.img_hide_btn, "field 'mHideBtnImg'");
    // rl_black_view is the strip that initUI resizes to the status bar height, so it has to exist
    // before that resize runs.
    view = finder.findRequiredView(source, R.id.rl_black_view, "field 'mBlackView'");
    target.mBlackView = finder.castView(view, R.id.rl_black_view, "field 'mBlackView'");
    // The fullscreen button and its icon are bound separately. Clicks go to the layout, while the
    // icon is handed to the presenter through getFullscreenIcon.
    view = finder.findRequiredView(source, R.id.rl_fullscreen_btn, "field 'mFullscreenBtn'");
    target.mFullscreenBtn = finder.castView(view, R.id.rl_fullscreen_btn, "field 'mFullscreenBtn'");
    view = finder.findRequiredView(source, R.id.img_fullscreen_btn, "field 'mFullscreenIcon'");
    target.mFullscreenIcon = finder.castView(view, R.id.img_fullscreen_btn, "field 'mFullscreenIcon'");
  }

  @Override
  public void unbind(T target) {
    // All 23 fields bound above are nulled here in the same order, so the two methods stay in step
    // when a view is added or removed.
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
    target.mTeacherVideoView = null;
    target.mPPTVideoView = null;
    target.mRecyclerView = null;
    target.mTeacherVisibleBtn = null;
    target.mHideBtnImg = null;
    target.mBlackView = null;
    target.mFullscreenBtn = null;
    target.mFullscreenIcon = null;
  }
}
