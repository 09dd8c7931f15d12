package com.qx.edu.online.presenter.ipresenter.download;

import com.qx.edu.online.model.bean.system.File;

/**
 * 讲义下载
 */

public interface IDocumentDownloadPresenter {
    /**
     * 初始化界面
     */
    void initUI(int packageId, String packageName);

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 点击下载
     *
     * @param document 讲义
     */
    void download(File document);
}
