/*
 * View contract for the TRTC live page. It declares the same widget getters as ILiveView in a
 * different order. It adds setters that pass in the teacher's user id and the
 * TRTCCloudDef.TRTCParams, plus enterRoom.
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
import com.tencent.trtc.TRTCCloudDef;

/**
 * 课程信息页面（直播trtc）
 */

public interface ITRTCLiveView extends IBaseView {
    RelativeLayout getMaskLayout();

    RelativeLayout getTeacherLayout();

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

    TextView getTitleTextView();

    /**
     * These use the same SuperPlayerView and TXCloudVideoView types as ILiveView, unlike ITICView.
     */
    SuperPlayerView getPPTVideoView();

    TXCloudVideoView getTeacherVideoView();

    TextView getTeacherName();

    SimpleDraweeView getTeacherVisibleBtn();

    RelativeLayout getTeacherVideoLayout();

    RelativeLayout getVideoLayout();

    void setTeacherUserId(String userId);

    void setTRTCParams(TRTCCloudDef.TRTCParams params);

    /**
     * enterRoom takes no arguments, so the room parameters reach the view through setTRTCParams.
     */
    void enterRoom();
}
