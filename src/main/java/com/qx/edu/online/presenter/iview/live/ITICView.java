/*
 * View contract for the TIC live page, with the same shape as ILiveView. Here the PPT area is a
 * plain FrameLayout and the teacher video is the app's TRTCVideoLayout instead of the Tencent
 * player views. It adds a fullscreen icon getter and has no teacher layout getter. The last three
 * methods toggle views when the tab switches and open the live description.
 */
package com.qx.edu.online.presenter.iview.live;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.presenter.iview.base.IBaseView;
import com.qx.edu.online.trtc.widget.videolayout.TRTCVideoLayout;

/**
 * 课程信息页面
 */

public interface ITICView extends IBaseView {

    RelativeLayout getVideoLayout();

    RelativeLayout getMaskLayout();

    /**
     * This returns a plain FrameLayout, so callers get a container, not a player.
     */
    FrameLayout getPPTVideoView();

    TRTCVideoLayout getTeacherVideoView();

    TextView getTeacherName();

    SimpleDraweeView getTeacherVisibleBtn();

    TextView getTitleTextView();

    SimpleDraweeView getFullscreenIcon();

    /**
     * 类型标签
     *
     * @return SimpleDraweeView
     */
    SimpleDraweeView getLabel();

    SimpleDraweeView getCover();

    TextView getTimeTextView();

    TextView getTimeTipTextView();

    TextView getOrderBtnTextView();

    TextView getStudentNum();

    RecyclerView getRecyclerView();

    EditText getQuestionEdit();

    RelativeLayout getCoffeeLayout();

    /**
     * 隐藏部分视图（tab切换到直播列表）
     */
    void setOtherViewGone();

    /**
     * 显示部分视图（tab切换到详情介绍）
     */
    void setOtherViewVisibility();

    /**
     * 跳转到直播简介
     */
    void toLiveDescActivity(String title, String desc);
}
