package com.qx.edu.online.presenter.ipresenter.download;

import com.qx.edu.online.model.bean.live.Live;

/**
 * 选择下载课件
 */

public interface IDownloadSelectPresenter {
    /**
     * 初始化界面
     */
    void initUI(int id, String packageName);

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 点击下载
     *
     * @param live 课件
     */
    void download(Live live);
}
