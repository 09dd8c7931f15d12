package com.qx.edu.online.presenter.iview.pack;

import android.widget.ExpandableListView;

import com.qx.edu.online.presenter.iview.base.IBaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我的课程课程列表View接口
 */
public interface ISubjectListView extends IBaseView {


    /**
     * 获取ExpandableListView
     * @return
     */
    ExpandableListView getExpandableListView();

    /**
     * 获取RefreshLayout 控件
     * @return
     */
    SmartRefreshLayout getRefreshLayout();

    /**
     * 跳转到直播列表
     */
    void toLiveListActivity(int subjectId, String subjectTitle, int packageId, int courseId);
}
