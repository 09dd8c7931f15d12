/*
 * Shows all course packages in a paged vertical list and opens a package's detail screen when one
 * is tapped. initUI builds the list, wires refresh and load-more to this presenter and loads the
 * first page through initData. Pages hold 10 items. mPage and mNoMore are shared by initData and
 * both listeners: refresh goes back to page 1, and load-more moves ahead only while the last page
 * was full.
 */
package com.qx.edu.online.presenter.presenter.pack;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.adapter.main.home.HomePackageAdapter;
import com.qx.edu.online.presenter.ipresenter.pack.IPackageListPresenter;
import com.qx.edu.online.presenter.iview.pack.IPackageListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

public class PackageListPresenter implements IPackageListPresenter, OnRefreshListener, OnLoadMoreListener{

    private static final String TAG = "PackageListPresenter";

    private IPackageListView mView;

    private HomePackageAdapter mAdapter;

    /**
     * Page asked for by initData; raised before a load-more request and lowered again if that
     * request fails.
     */
    private int  mPage = 1;

    /**
     * True when the last page had fewer than 10 items; onLoadMore then stops without a request.
     */
    private boolean mNoMore = false;

    private UserInteractor mInteractor;

    public PackageListPresenter(IPackageListView view, UserInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
    }

    @Override
    public void initUI() {
        mView.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRecyclerView().setLayoutManager(layoutManager);
        mAdapter = new HomePackageAdapter(mView.getActivity(), mInteractor);
        mView.getRecyclerView().setAdapter(mAdapter);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mView.getRefreshLayout().setOnRefreshListener(this);
        mView.getRefreshLayout().setOnLoadMoreListener(this);

        // A tap passes the tapped package's id to the detail screen.
        mAdapter.setOnItemClickListener((view1, i) -> {
            Package item = mAdapter.getItem(i);

            mView.toPackageInfoActivity(item.getId());
        });

        initData();
    }

    public void initData() {
        // Requests page mPage with 10 items per page and no value for the first two arguments.
        mInteractor.getAllPackageList(null, null, mPage, 10, new BaseSubscribe<Response<Package>>(){
            @Override
            public void onSuccess(Response<Package> response) {
                if (!response.isSuccess()) {
                    onError(null);
                    return;
                }

                Map map = (Map) (response.getData());
                List list = (List) (map.get("dataList"));

                // Page 1 replaces the list contents and later pages add to them; an empty or
                // missing dataList leaves the adapter as it was.
                if (list != null && list.size() != 0) {
                    List<Package> data = BeanUtil.getInstance().map2BeanForList(list, Package.class);
                    if (1 == mPage) {
                        mAdapter.clear();
                    }
                    mAdapter.setData(data);
                }

                // A short page ends paging: with 10 items load-more stays open, with 7 mNoMore is
                // set and the footer shows no more data. A full page clears the flag again, which
                // is how a refresh reopens paging.
                if(list == null || list.size() < 10){
                    mNoMore = true;
                    mView.getRefreshLayout().setNoMoreData(true);
                }else {
                    mNoMore = false;
                    mView.getRefreshLayout().setNoMoreData(false);
                }
                mView.hideLoading();
                mView.getRefreshLayout().finishRefresh();
                mView.getRefreshLayout().finishLoadMore();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment made by onLoadMore so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (mPage > 1) {
                    mPage--;
                }
                mView.hideLoading();
                mView.getRefreshLayout().finishRefresh();
                mView.getRefreshLayout().finishLoadMore();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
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
        mPage = 1;
        initData();
    }
}
