package com.qx.edu.online.presenter.iview.download;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.presenter.iview.base.IBaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 讲义下载
 */

public interface IDocumentDownloadView extends IBaseView {
    /**
     * 列表
     *
     * @return RecyclerView
     */
    RecyclerView getRecyclerView();

    /**
     * Refresh layout around the list. startDownloadService below adds a file id to the base
     * url-only version.
     */
    SmartRefreshLayout getRefreshLayout();

    /**
     * 开始下载
     *
     * @param fileId 文件id
     * @param url    地址
     */
    void startDownloadService(int fileId, String url);
}
