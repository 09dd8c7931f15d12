package com.qx.edu.online.presenter.iview.order;

import androidx.viewpager.widget.ViewPager;

import com.qx.edu.online.presenter.iview.base.IBaseView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public interface IMyOrderView extends IBaseView {

    MagicIndicator getMagicIndicator();

    ViewPager getViewPager();

    /**
     * Ids here are Strings, unlike the int package ids used by other views.
     */
    void toServiceActivity(int serviceStatus, String serviceId, String packageName, String coverUrl);

    void toPayActivity(String packageId, String packageName, int payMethod);

}
