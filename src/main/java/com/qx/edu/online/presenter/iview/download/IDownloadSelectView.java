/*
 * View contract for choosing courseware to download. The presenter gets the list, the refresh
 * layout and the download-count TextView, and it starts the download service for each resource by
 * id and url.
 */
package com.qx.edu.online.presenter.iview.download;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.presenter.iview.base.IBaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 选择下载课件
 */

public interface IDownloadSelectView extends IBaseView {
    /**
     * 列表
     *
     * @return RecyclerView
     */
    RecyclerView getRecyclerView();

    SmartRefreshLayout getRefreshLayout();

    TextView getDownloadNum();

    /**
     * 开始下载
     *
     * @param resourceId 资源id
     * @param url        地址
     */
    void startDownloadService(int resourceId, String url);
}
