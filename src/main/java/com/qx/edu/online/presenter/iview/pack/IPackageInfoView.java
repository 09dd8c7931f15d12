/*
 * Package detail screen before purchase. It adds a pager with an indicator, a price label, a
 * payment entry and a WebView setter to the shared base.
 */
package com.qx.edu.online.presenter.iview.pack;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qx.edu.online.presenter.iview.pack.base.IPackageInfoBaseView;
import com.tencent.smtt.sdk.WebView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public interface IPackageInfoView extends IPackageInfoBaseView {

    ViewPager getViewPager();

    MagicIndicator getMagicIndicator();

    TextView getPriceTextView();

    void toPayActivity(int packageId, String cover, String orderName, String payPrice, int packageType);

    /**
     * Takes a WebView in rather than returning one, unlike every getter here.
     */
    void setWebView(WebView view);
}
