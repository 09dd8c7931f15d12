package com.qx.edu.online.presenter.ipresenter.live;

/**
 * 直播页面
 */

public interface ILivePresenter {
    /**
     * 初始化界面
     */
    void initUI(int liveId, String coverUrl, int subjectId);

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 开始直播
     */
    void initLive();
}
