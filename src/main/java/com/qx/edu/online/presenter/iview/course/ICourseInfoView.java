/*
 * View contract for the course info page, extending IBaseView. It gives the presenter the tag,
 * title, student, description, price, sign-up and package-list widgets, and it can open the
 * payment page.
 */
package com.qx.edu.online.presenter.iview.course;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.common.widget.random.FlyLayout;
import com.qx.edu.online.presenter.iview.base.IBaseView;

/**
 * 课程信息页面
 */

public interface ICourseInfoView extends IBaseView {
    /**
     * 标签
     *
     * @return FlyLayout
     */
    FlyLayout getTagView();

    TextView getTitleTextView();

    TextView getStudentTextView();

    TextView getCourseDescTextView();

    LinearLayout getSignUpBtn();

    TextView getPriceTextView();

    RecyclerView getPackageList();

    /**
     * 跳转到购买详情页面
     *
     * @param courseId    课程id
     * @param productType 产品类型（3 单课）
     */
    void toPayActivity(int courseId, int productType);

    /**
     * Opens the info page of the package with this id.
     */
    void toPackageInfoActivity(int packageId);
}
