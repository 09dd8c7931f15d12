/*
 * Detail screen for a purchased package. It extends the shared package-info base with a scroll
 * view, course and live notice lists, a time label with its tip and layout, a refresh layout and a
 * download button.
 */
package com.qx.edu.online.presenter.iview.pack;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.presenter.iview.pack.base.IPackageInfoBaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface IPackageInfoPurchasedView extends IPackageInfoBaseView {

    NestedScrollView getScrollerView();

    RecyclerView getCourseRecyclerView();

    RecyclerView getLiveNoticeRecyclerView();

    TextView getTimeTextView();

    TextView getTimeTipTextView();

    LinearLayout getTimeLayout();

    RelativeLayout getDownloadBtn();

    void toDownloadSelectActivity(int packageId, String packageName);

    /**
     * 获取RefreshLayout 控件
     * @return
     */
    SmartRefreshLayout getRefreshLayout();

    void toDocumentDownloadActivity(int packageId, String packageName);
}
