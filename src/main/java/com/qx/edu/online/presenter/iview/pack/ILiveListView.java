package com.qx.edu.online.presenter.iview.pack;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.presenter.iview.base.IBaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我的课程直播列表View接口
 */
public interface ILiveListView extends IBaseView {



    /**
     * 获取RecyclerView 控件
     * @return
     */
    RecyclerView getRecyclerView();

    /**
     * 获取RefreshLayout 控件
     * @return
     */
    SmartRefreshLayout getRefreshLayout();


    /**
     * 跳转到课程包详情
     */
    void toPackageInfoActivity(int subjectId, int page, int liveId);
}
