package com.qx.edu.online.presenter.iview.main.home;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.presenter.iview.base.IBaseFragmentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Home fragment view contract. It exposes the refresh layout, the banner, the live, featured
 * package and preview sections, and the right-side advertising image. toLiveActivity takes four
 * int arguments in a row, so swapped arguments still compile; keep the order id, liveName,
 * packageId, courseId, liveId, watchedSecond.
 */
public interface IHomeView extends IBaseFragmentView {

    /**
     * 获取刷新控件
     * @return
     */
    SmartRefreshLayout getRefreshLayout();

    /**
     * 获取banner控件
     * @return
     */
    ConvenientBanner getBanner();

    /**
     * 获取正在直播布局控件
     * @return
     */
    LinearLayout getLiveLayout();

    /**
     * 获取正在直播recyclerview控件
     * @return
     */
    RecyclerView getLiveRecyclerView();

    /**
     * 获取右侧广告控件
     * @return
     */
    SimpleDraweeView getAdvertisingImg();

    /**
     * 获取精选套餐布局控件
     * @return
     */
    LinearLayout getCourseLayout();

    /**
     * 获取精选套餐recyclerview控件
     * @return
     */
    RecyclerView getPackageRecyclerView();

    /**
     * 获取明日预告布局控件
     * @return
     */
    ViewGroup getContinueLayout();

    /**
     * 跳转直播界面
     * @param id
     * @param liveName
     * @param packageId
     * @param courseId
     * @param liveId
     * @param watchedSecond
     */
    void toLiveActivity(int id, String liveName, int packageId, int courseId, int liveId, int watchedSecond);

    /**
     * 跳转到课程包详情
     * @param packageId
     */
    void toPackageInfoActivity(int packageId);

    /**
     * 跳转到购买课程包页面
     * @param packageId
     */
    void toBuyPackageActivity(int packageId);
}
