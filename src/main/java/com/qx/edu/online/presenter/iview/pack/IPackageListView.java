package com.qx.edu.online.presenter.iview.pack;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.presenter.iview.base.IBaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我的课程课程包列表View接口
 */
public interface IPackageListView extends IBaseView {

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
     * Opens package detail with only the package id, while the live list passes a subject id, a
     * page and a live id.
     */
    void toPackageInfoActivity(int packageId);
}
