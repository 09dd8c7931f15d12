/*
 * Presenter contract for the order page, with UI setup and data loading.
 */
package com.qx.edu.online.presenter.ipresenter.order;

/**
 * 我的订单（服务）
 */

public interface IMyOrderPresenter {

    void initUI();

    void initData();
}
