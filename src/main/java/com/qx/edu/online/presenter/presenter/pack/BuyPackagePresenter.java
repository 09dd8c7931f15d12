/*
 * Shows a paged list of packages for one id, with pull to refresh and load more, and opens package
 * details or payment from a row. initUI sets up the RecyclerView, the adapter and the listeners,
 * and then calls initData. initData fetches page mPage of 10 items through getPackageListByLiveId.
 * onRefresh resets to page 1, and onLoadMore advances the page. mPage and mNoMore are the state
 * these callbacks share with the response handler. onBuyClick separately asks isBought before it
 * opens the real payment screen.
 */
package com.qx.edu.online.presenter.presenter.pack;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.density.DensityUtils;
import com.qx.edu.online.common.widget.decoration.SpaceItemDecoration;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.bean.pay.PayResult;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.adapter.pack.BuyPackageAdapter;
import com.qx.edu.online.presenter.ipresenter.pack.IBuyPackagePresenter;
import com.qx.edu.online.presenter.iview.pack.IBuyPackageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

public class BuyPackagePresenter implements IBuyPackagePresenter, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "BuyPackagePresenter";

    /**
     * mId is the id passed to initUI, and mPage is the 1-based page for the next request.
     */
    private int mId = 0;
    private int mPage = 1;

    private BuyPackageAdapter mAdapter;
    private UserInteractor mInteractor;
    private IBuyPackageView mView;
    /**
     * Set when a response brings fewer than 10 items. onLoadMore reads it to stop paging, and
     * onRefresh clears it.
     */
    private boolean mNoMore = false;

    public BuyPackagePresenter(IBuyPackageView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI(int id) {
        // Loading is shown before setup starts and is hidden by whichever callback of the first
        // initData request runs.
        mView.showLoading();

        mId = id;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRecyclerView().setLayoutManager(layoutManager);
        mAdapter = new BuyPackageAdapter(mView.getActivity(), mInteractor);
        mView.getRecyclerView().setAdapter(mAdapter);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(10));
        mView.getRecyclerView().addItemDecoration(spaceItemDecoration);
        mView.getRefreshLayout().setOnRefreshListener(this);
        mView.getRefreshLayout().setOnLoadMoreListener(this);

        mAdapter.setOnItemClickListener(new BuyPackageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, int id) {
                mView.toPackageInfoActivity(id);
            }

            @Override
            public void onBuyBtnClick(View view, int position, int id) {
                // Buying goes ahead only if the view's token check passes; otherwise the click
                // does nothing.
                if (!mView.tokenVerify()) {
                    return;
                }
                Package aPackage = mAdapter.getItem(position);
                mView.toPayActivity(aPackage.getId(), aPackage.getCover(), aPackage.getTitle(),String.valueOf(aPackage.getMoneyPrice()),1);
            }
        });
        initData();
    }

    public void initData() {
        mInteractor.getPackageListByLiveId(mId, mPage, 10, new BaseSubscribe<Response<Package>>() {
            @Override
            public void onSuccess(Response<Package> packageResponse) {
                if (!packageResponse.isSuccess()) {
                    onError(null);
                    return;
                }
                // The response data is cast to a map whose dataList entry is a list of field maps,
                // which BeanUtil converts to Package objects.
                Map<String, List<Map<String, Object>>> map = (Map<String, List<Map<String, Object>>>) packageResponse.getData();
                List<Map<String, Object>> dataList = map.get("dataList");
                if (dataList != null && dataList.size() != 0) {
                    List<Package> packages = BeanUtil.getInstance().map2BeanForList(dataList, Package.class);
                    // Page 1 replaces the list and later pages append to it. The adapter is
                    // cleared only when page 1 returns items.
                    if (mPage == 1)
                        mAdapter.clear();
                    mAdapter.setData(packages);
                }
                // Fewer than 10 items marks the last page. For example, 7 items on page 3 set
                // mNoMore, so the next load more stops without a request.
                if (dataList == null || dataList.size() < 10) {
                    mNoMore = true;
                    mView.getRefreshLayout().setNoMoreData(true);
                }
                mView.hideLoading();
                mView.getRefreshLayout().finishRefresh();
                mView.getRefreshLayout().finishLoadMore();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment made by onLoadMore, so the failed page is requested again
                // next time. Page 1 stays at 1.
                if (mPage > 1)
                    mPage--;
                mView.hideLoading();
                mView.getRefreshLayout().finishRefresh();
                mView.getRefreshLayout().finishLoadMore();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The layout's no-more state is synced to mNoMore first. If the end was reached, only the
        // load-more animation is closed.
        mView.getRefreshLayout().setNoMoreData(mNoMore);
        if (mNoMore) {
            mView.getRefreshLayout().finishLoadMore();
            return;
        }
        mPage++;
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh starts again from page 1 and clears the end flag so paging can continue.
        mPage = 1;
        mNoMore = false;
        mView.getRefreshLayout().setNoMoreData(false);
        initData();
    }

    /**
     * Checks the token, then asks isBought about the id. Only a success response opens
     * toPayActivityReal with the given values. The loading indicator is hidden on success, on a
     * failed response and on an error alike.
     */
    public void onBuyClick(int id, String cover, String orderName, String price, int type) {
        if (!mView.tokenVerify())
            return;

        mView.showLoading();
        mInteractor.isBought(id, new BaseSubscribe<Response<PayResult>>() {
            @Override
            public void onSuccess(Response<PayResult> payResultResponse) {
                int recode = payResultResponse.getRecode();
                String msg = payResultResponse.getMsg();
                if (!payResultResponse.isSuccess()) {
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }
                mView.toPayActivityReal(id, cover, orderName, price, type);
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });
    }
}
