package com.qx.edu.online.presenter.iview.download;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.presenter.iview.base.IBaseView;

/**
 * 下载缓存
 */

public interface IMyCacheView extends IBaseView {
    /**
     * 列表
     *
     * @return RecyclerView
     */
    RecyclerView getRecyclerView();

    /**
     * 跳转到播放页面
     *
     * @param title 标题
     * @param path  地址
     */
    void toPlayerActivity(String title, String path);

    /**
     * Starts a download by id and url, an overload of the base url-only method.
     */
    void startDownloadService(int id, String url);
}
