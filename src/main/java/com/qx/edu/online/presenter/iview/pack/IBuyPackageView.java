/*
 * Buy package contract with a refreshable RecyclerView of packages that opens package detail or
 * one of two payment entries.
 */
package com.qx.edu.online.presenter.iview.pack;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.presenter.iview.base.IBaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface IBuyPackageView extends IBaseView {

    RecyclerView getRecyclerView();

    SmartRefreshLayout getRefreshLayout();

    void toPackageInfoActivity(int packageId);

    void toPayActivity(int packageId, String cover, String orderName, String payPrice, int packageType);

    /**
     * Has exactly the same five parameters as toPayActivity, so only the method name tells the two
     * apart.
     */
    void toPayActivityReal(int packageId, String cover, String orderName, String payPrice, int packageType);
}
