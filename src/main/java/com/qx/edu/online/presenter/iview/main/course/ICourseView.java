/*
 * Course tab contract for a fragment. It exposes the view pager and the MagicIndicator at the top,
 * and opens either a single course or a course package, each chosen by an int id.
 */
package com.qx.edu.online.presenter.iview.main.course;

import androidx.viewpager.widget.ViewPager;

import com.qx.edu.online.presenter.iview.base.IBaseFragmentView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public interface ICourseView extends IBaseFragmentView {


    /**
     * 获取viewpager控件
     * @return
     */
    ViewPager getViewPager();

    /**
     * 获取顶部指示器
     * @return
     */
    MagicIndicator getMagicIndicator();

    /**
     * 跳转到课程详情
     * @param courseId
     */
    void toCourseInfoActivity(int courseId);

    /**
     * 跳转到课程包详情
     * @param packageId
     */
    void toPackageInfoActivity(int packageId);


}
