/*
 * Feeds one MyOrderAdapter per tab and fills it from the order-list endpoint page by page.
 * createAdapter builds each tab's list and makes a long press copy that order's number; load reads
 * the tab's adapter, page and position from the TabLayout, fetches ten orders and appends them.
 * Loading is shown when this adapter is built and hidden, along with the refresh and load-more
 * indicators, once a request ends either way. On failure the page counter is stepped back so the
 * same page is asked for again.
 */
package com.qx.edu.online.presenter.adapter.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.model.bean.system.Order;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.adapter.base.BaseTabAdapter;
import com.qx.edu.online.presenter.iview.order.IMyOrderView;

import java.util.List;
import java.util.Map;

/**
 * 我的订单 - ViewPager适配器
 */
public class MyOrderViewPagerAdapter extends BaseTabAdapter<IMyOrderView> {

    private static final String TAG = "MyOrderViewPagerAdapter";

    public MyOrderViewPagerAdapter(IMyOrderView view, UserInteractor interactor) {
        super(view, interactor);

        /** 显示loading动画 */
        view.showLoading();
    }

    /**
     * 创建Adapter，长按条目复制订单号
     */
    @Override
    public RecyclerView.Adapter createAdapter(int pos) {
        MyOrderAdapter adapter = new MyOrderAdapter(mView, mInteractor);
        adapter.setOnItemLongClickListener((view, position) -> {
            Order order = adapter.getItem(position);
            ClipboardManager clipboardManager = ((ClipboardManager)mView.getActivity().getSystemService(Context.CLIPBOARD_SERVICE));
            clipboardManager.setPrimaryClip(ClipData.newPlainText("QxOrder", order.getOrderNo()));
            ToastUtils.showToast("已复制订单号");
        });
        return adapter;
    }

    /**
     * 调用接口获取数据
     */
    @Override
    public void load(TabLayout tabLayout) {
        MyOrderAdapter adapter = (MyOrderAdapter) tabLayout.getAdapter();
        // Page 1 means a fresh load, so old rows are dropped and the view is told at once, since
        // clear alone does not notify.
        if (tabLayout.getPage() == 1) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        // Tab 0 sends no state filter, so it lists every order; any other tab sends its own index
        // as the state, e.g. tab 2 asks for state 2.
        Integer state = tabLayout.getPos() == 0 ? null : tabLayout.getPos();
        mInteractor.getOrderList(state, tabLayout.getPage(), 10, new BaseSubscribe<Response<Order>>(){

            @Override
            public void onSuccess(Response<Order> response) {
                int retCode = response.getRecode();
                String retMsg = response.getMsg();

                // A reply that arrives but reports failure runs the same teardown as a request
                // error, then the shared return-code handling.
                if (!response.isSuccess()) {
                    onError(null);

                    /** 调用公共分支 */
                    BaseConfig.retCodeVerify(mView.getActivity(), retCode, retMsg);
                    return;
                }

                Map<String, Object> map = (Map<String, Object>) response.getData();
                List jsonList = (List) map.get("dataList");
                // An empty or missing page marks the tab as having no more data, which also stops
                // the refresh layout from offering load-more.
                if (jsonList == null || jsonList.size() == 0) {
                    tabLayout.setNoMore(true);
                    tabLayout.getRefreshLayout().setNoMoreData(true);
                } else {
                    tabLayout.setNoMore(false);
                    List<Order> list = BeanUtil.getInstance().map2BeanForList(jsonList, Order.class);
                    adapter.setData(list);
                }

                mView.hideLoading();
                tabLayout.getRefreshLayout().finishRefresh();
                tabLayout.getRefreshLayout().finishLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // E.g. a failure on page 3 leaves the counter at 2; page 1 is never lowered.
                if (tabLayout.getPage() > 1) {
                    tabLayout.setPage(tabLayout.getPage() - 1);
                }
                mView.hideLoading();
                tabLayout.getRefreshLayout().finishRefresh();
                tabLayout.getRefreshLayout().finishLoadMore();
            }
        });
    }

    @Override
    public MyOrderAdapter getAdapter(int pos) {
        return (MyOrderAdapter) super.getAdapter(pos);
    }
}
