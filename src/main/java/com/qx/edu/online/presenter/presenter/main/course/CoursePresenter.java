/*
 * Builds the course screen's top tab strip and pager. Two equal-width titles are drawn by a
 * MagicIndicator CommonNavigator with a line indicator, and the indicator is bound to the view's
 * ViewPager. The pages are served by a CourseViewPagerAdapter built from the view and the user
 * interactor. initUI delegates straight to initTab, which does all the wiring.
 */
package com.qx.edu.online.presenter.presenter.main.course;

import android.content.Context;
import android.graphics.Color;

import com.qx.edu.online.common.R;
import com.qx.edu.online.common.util.density.DensityUtils;
import com.qx.edu.online.common.util.resource.ResourceUtils;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.adapter.main.course.CourseViewPagerAdapter;
import com.qx.edu.online.presenter.ipresenter.main.course.ICoursePresenter;
import com.qx.edu.online.presenter.iview.main.course.ICourseView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 课程页Presenter层
 */

public class CoursePresenter implements ICoursePresenter{
    private ICourseView mView;
    private CommonNavigator mCommonNavigator;
    private CourseViewPagerAdapter mAdapter;
    /**
     * Tab titles. Its size is the navigator's tab count, and each index selects both the title
     * text and the page opened on click.
     */
    private List<String> mDataList = new ArrayList<>(Arrays.asList("课程","套餐"));
    private static final String TAG="CoursePresenter";
    private UserInteractor mInteractor;

    public CoursePresenter(ICourseView view,UserInteractor interactor) {
        mView=view;
        mInteractor=interactor;
    }

    @Override
    public void initUI() {
        initTab();
    }

    @Override
    public void initTab(){
        mCommonNavigator = new CommonNavigator(mView.getActivity());
        // Adjust mode stretches the titles to fill the strip; combined with the weight of 1.0
        // returned below, each of the two titles takes half.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                // 14 sp is converted to pixels for the activity's display before being handed to
                // the title view.
                clipPagerTitleView.setTextSize(DensityUtils.sp2px(mView.getActivity(),14));
                clipPagerTitleView.setTextColor(Color.parseColor("#8C8C8C"));
                // The clip color is painted over the gray base text as the indicator passes, so
                // the current title shows darker.
                clipPagerTitleView.setClipColor(Color.parseColor("#333333"));
                clipPagerTitleView.setOnClickListener(v -> {
                    // Clicking a title jumps the pager to the same index, and the bound indicator
                    // then follows the page change.
                    mView.getViewPager().setCurrentItem(index);
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ResourceUtils.getColor(R.color.green));
                // The indicator line is fixed at 28 dp converted to pixels, rather than the
                // title's width.
                indicator.setLineWidth(DensityUtils.dp2px(28));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        mView.getMagicIndicator().setNavigator(mCommonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so swipes
        // move the line and clip colors.
        ViewPagerHelper.bind(mView.getMagicIndicator(), mView.getViewPager());
        mAdapter=new CourseViewPagerAdapter(mView,mInteractor);
        mView.getViewPager().setAdapter(mAdapter);

    }
}
