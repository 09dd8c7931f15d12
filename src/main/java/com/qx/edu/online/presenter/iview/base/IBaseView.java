package com.qx.edu.online.presenter.iview.base;

import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * 编写基类view
 */

public interface IBaseView {

    /**
     * Requests runtime permissions on behalf of this view.
     */
    RxPermissions getPermissions();

    /**
     * Host activity, for calls that need an Activity or Context.
     */
    Activity getActivity();

    /**
     * 提示登录
     */
    void showFailedError();

    /**
     * 显示等待动画
     */
    void showLoading();

    /**
     * 隐藏等待动画
     */
    void hideLoading();

    /**
     * 验证token是否失效
     */
    boolean tokenVerify();

    /**
     * 跳转登录界面
     */
    void toLoginActivity();

    /**
     * 跳转web界面
     *
     * @param url   地址
     * @param title 标题
     */
    void toWebActivity(String url, String title);

    /**
     * 退出
     */
    void logout();

    /**
     * 关闭所有跟登录相关的Activity
     */
    void finishAllLoginActivity();

    /**
     * 下載附件文件
     */
    void startDownloadService(String url);
}
