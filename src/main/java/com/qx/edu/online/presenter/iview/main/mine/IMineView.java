/*
 * Contract for the mine fragment. It exposes the refresh layout, the user's avatar, name, account,
 * account tag, study time and course count widgets, and the setting button. It also exposes
 * several sections, most as a layout with its RecyclerView plus a continue ViewGroup, and opens
 * package info, live and subject list screens.
 */
package com.qx.edu.online.presenter.iview.main.mine;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.presenter.iview.base.IBaseFragmentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface IMineView extends IBaseFragmentView {

    /**
     * 获取刷新控件
     * @return
     */
    SmartRefreshLayout getRefreshLayout();

    /**
     * 获取用户头像控件
     * @return
     */
    SimpleDraweeView getUserIcon();

    /**
     * 获取用户名字控件
     * @return
     */
    TextView getUserNameTextView();

    /**
     * 获取账号控件
     * @return
     */
    TextView getAccountTextView();

    /**
     * 获取账号Tag控件
     * @return
     */
    TextView getAccountTag();

    /**
     * 获取学习时长控件
     * @return
     */
    TextView getStudyTimeTextView();

    /**
     * 获取课程数量控件
     * @return
     */
    TextView getCourseCountTextView();

    /**
     * 获取设置按钮控件
     * @return
     */
    RelativeLayout getSettingBtn();

    /**
     * Each section comes as a container layout paired with its RecyclerView, and the my-course,
     * today-live and recommend-package sections below follow the same pattern.
     */
    LinearLayout getMyCourseOnlyLayout();

    RecyclerView getMyCourseOnlyRecyclerView();

    LinearLayout getMyCourseLayout();

    RecyclerView getMyCourse();

    ViewGroup getContinueLayout();

    LinearLayout getTodayLiveLayout();

    RecyclerView getTodayLive();

    LinearLayout getRecommendPackageLayout();

    RecyclerView getPackageRecyclerView();

    void    toPackageInfoActivity(int packageId);

    /**
     * Overloads the three-argument toLiveActivity declared below, and the call is picked by
     * argument count. Because four ints sit in a row here, swapped ids still compile.
     */
    void toLiveActivity(int id, String liveName, int packageId, int courseId, int liveId, int watchedSecond);

    /**
     * type is a plain int with no range stated, and packageTitle travels beside packageId.
     */
    void toSubjectListActivity(int packageId, String packageTitle, int type);

    /**
     * Shorter overload that takes only a live id, a cover and a subject id.
     */
    void toLiveActivity(int liveId, String cover, int subjectId);
}
