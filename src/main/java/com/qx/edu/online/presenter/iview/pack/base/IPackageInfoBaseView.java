/*
 * Shared contract for both package detail screens. It covers a SuperPlayerView with its mask, play
 * button and cover, the header widgets, a pair of methods that hide or show the other views, and a
 * live entry.
 */
package com.qx.edu.online.presenter.iview.pack.base;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.presenter.iview.base.IBaseView;
import com.tencent.liteav.demo.play.SuperPlayerView;

public interface IPackageInfoBaseView extends IBaseView {


    SuperPlayerView getSuperPlayerView();
    RelativeLayout getMaskLayout();
    SimpleDraweeView getPlayBtn();
    SimpleDraweeView getCover();
    RelativeLayout getDescLayout();
    RelativeLayout getBackBtn();
    TextView getTitleTextView();
    TextView getStudentCountTextView();

    void setOtherViewGone();
    void setOtherViewVisibility();

    void toLiveActivity(int liveId, String cover, int subjectId);
}
