/*
 * Builds the two-tab order screen. initUI creates a CommonNavigator whose tab titles come from
 * CHANNELS, attaches it to the view's MagicIndicator, binds that to the ViewPager, and then
 * installs a MyOrderViewPagerAdapter that holds one order-list adapter per page. updateUI later
 * changes an order's state in place in both page lists, so it relies on initUI having created
 * mAdapter first. initData is empty, so this class itself loads no orders.
 */
package com.qx.edu.online.presenter.presenter.order;

import android.content.Context;
import android.graphics.Color;

import com.qx.edu.online.common.R;
import com.qx.edu.online.common.util.density.DensityUtils;
import com.qx.edu.online.common.util.resource.ResourceUtils;
import com.qx.edu.online.model.bean.system.Order;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.adapter.order.MyOrderViewPagerAdapter;
import com.qx.edu.online.presenter.ipresenter.order.IMyOrderPresenter;
import com.qx.edu.online.presenter.iview.order.IMyOrderView;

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

public class MyOrderPresenter implements IMyOrderPresenter {
    private static final String TAG = "MyOrderPresenter";

    private static final String[] CHANNELS = new String[]{"全部订单", "未完成订单"};

    private CommonNavigator mCommonNavigator;
    private MyOrderViewPagerAdapter mAdapter;
    /**
     * A mutable copy of CHANNELS. The navigator adapter reads its size for the tab count and its
     * entries for the titles, and tab index i switches the pager to page i.
     */
    private List<String> mDataList = new ArrayList<>(Arrays.asList(CHANNELS));
    private UserInteractor mInteractor;
    private IMyOrderView mView;

    public MyOrderPresenter(IMyOrderView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    /**
     * Scans page 0's list and then page 1's list for the order with this number. It sets the new
     * state on the first match and refreshes only that list. A list without the order is left
     * untouched. This must run after initUI, because mAdapter is only created there.
     */
    public void updateUI(String orderNO, int state) {
        for (Order o : mAdapter.getAdapter(0).getList()) {
            if (o.getOrderNo().equals(orderNO)) {
                o.setState(state);
                mAdapter.getAdapter(0).notifyDataSetChanged();
                break;
            }
        }
        // The same order can sit in both lists, for example once under all orders and once under
        // unfinished ones. So the second list is searched independently, even after a match in the
        // first.
        for (Order o : mAdapter.getAdapter(1).getList()) {
            if (o.getOrderNo().equals(orderNO)) {
                o.setState(state);
                mAdapter.getAdapter(1).notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void initUI() {
        mCommonNavigator = new CommonNavigator(mView.getActivity());
        // In adjust mode the tabs share the indicator's full width. Because getTitleWeight returns
        // 1.0 for each tab, the two titles get equal halves.
        mCommonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextSize(DensityUtils.sp2px(mView.getActivity(), 14));
                clipPagerTitleView.setTextColor(Color.parseColor("#8C8C8C"));
                // The clip color is drawn over the grey title text for the selected part of the
                // tab.
                clipPagerTitleView.setClipColor(Color.parseColor("#333333"));
                // index is captured as final, so each tab's click moves the ViewPager to that
                // tab's own page.
                clipPagerTitleView.setOnClickListener(v -> mView.getViewPager().setCurrentItem(index));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ResourceUtils.getColor(R.color.green));
                indicator.setLineWidth(DensityUtils.dp2px( 28));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        };

        mCommonNavigator.setAdapter(commonNavigatorAdapter);
        mView.getMagicIndicator().setNavigator(mCommonNavigator);
        // The binding lets page swipes drive the indicator, while the tab click listeners above
        // drive the pager the other way.
        ViewPagerHelper.bind(mView.getMagicIndicator(), mView.getViewPager());

        // The pager adapter is created only after the navigator is wired, and it receives the same
        // view and interactor this presenter holds.
        mAdapter = new MyOrderViewPagerAdapter(mView, mInteractor);
        mView.getViewPager().setAdapter(mAdapter);

        initData();
    }

    @Override
    public void initData() {
    }
}
