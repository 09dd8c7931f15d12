/*
 * View contract for the live page, extending IBaseView. Getters give the presenter the video, mask
 * and teacher layouts, a SuperPlayerView for the PPT and a TXCloudVideoView for the teacher, plus
 * the info, list and question widgets. The remaining methods toggle views when the tab switches
 * and open the live description.
 */
package com.qx.edu.online.presenter.iview.live;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.presenter.iview.base.IBaseView;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 直播页面
 */

public interface ILiveView extends IBaseView {
    RelativeLayout getVideoLayout();

    RelativeLayout getMaskLayout();

    RelativeLayout getTeacherVideoLayout();

    SuperPlayerView getPPTVideoView();

    TXCloudVideoView getTeacherVideoView();

    TextView getTeacherName();

    /**
     * The teacher visibility toggle is a SimpleDraweeView, not a Button.
     */
    SimpleDraweeView getTeacherVisibleBtn();

    TextView getTitleTextView();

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

    RelativeLayout getTeacherLayout();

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
