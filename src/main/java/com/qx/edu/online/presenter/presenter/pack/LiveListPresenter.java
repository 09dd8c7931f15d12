/*
 * Shows the paged live list of one subject, with pull to refresh and load more. initUI sets up the
 * RecyclerView and adapter and starts the first load. It then sets a click listener that opens
 * package info with the subject id, the clicked item's page and its live id. initData requests
 * page mPage of 10 items through getCourseSubjectInfo and reads the liveList entry. onRefresh and
 * onLoadMore adjust mPage and mNoMore before calling initData.
 */
package com.qx.edu.online.presenter.presenter.pack;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.density.DensityUtils;
import com.qx.edu.online.common.widget.decoration.SpaceItemDecoration;
import com.qx.edu.online.model.bean.course.Subject;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.adapter.pack.PackageInfoCourseAdapter;
import com.qx.edu.online.presenter.ipresenter.pack.ILiveListPresenter;
import com.qx.edu.online.presenter.iview.pack.ILiveListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

public class LiveListPresenter implements ILiveListPresenter, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "LiveListPresenter";

    private ILiveListView mView;
    private UserInteractor mInteractor;
    private PackageInfoCourseAdapter mAdapter;
    /**
     * mId holds the subject id, and mPage is the 1-based page for the next request.
     */
    private int mId = 0;
    private int mPage = 1;
    /**
     * Set once a page returns fewer than 10 items, and cleared only by onRefresh.
     */
    private boolean mNoMore = false;

    public LiveListPresenter(ILiveListView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI(int subjectId) {
        mId = subjectId;
        mView.getRefreshLayout().setOnRefreshListener(this);
        mView.getRefreshLayout().setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRecyclerView().setLayoutManager(layoutManager);
        mAdapter = new PackageInfoCourseAdapter(mView.getActivity(), mInteractor);
        mView.getRecyclerView().setAdapter(mAdapter);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(15));
        mView.getRecyclerView().addItemDecoration(spaceItemDecoration);
        mView.showLoading();
        // The first request starts before the click listener is attached. Clicks can only arrive
        // once rows exist.
        initData();
        // The page of the clicked item is derived from its position, 10 items per page
        mAdapter.setOnItemClickListener((view1, postion, id1) -> {
            Live live = mAdapter.getItem(postion);
            // Positions are 0-based. Position 0 gives ceil(1/10) and position 9 gives ceil(10/10),
            // both page 1, while position 10 gives ceil(11/10), page 2.
            int page = (int) Math.ceil((postion + 1) / 10f);
            mView.toPackageInfoActivity(mId, page, live.getId());
        });
    }

    public void initData() {
        mInteractor.getCourseSubjectInfo(mId, mPage, 10, new BaseSubscribe<Response<Subject>>() {
            @Override
            public void onSuccess(Response<Subject> subjectResponse) {
                int recode = subjectResponse.getRecode();
                String msg = subjectResponse.getMsg();
                if (!subjectResponse.isSuccess()) {
                    // A failed response goes through onError, which rolls back the page and ends
                    // the refresh animations. retCodeVerify then handles the code and message.
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }
                // Page 1 clears the adapter before the list is checked, so an empty first page
                // leaves the list empty. This differs from BuyPackagePresenter.
                if (1 == mPage) {
                    mAdapter.clear();
                }
                Map<String, List<Map<String, Object>>> map = (Map<String, List<Map<String, Object>>>) subjectResponse.getData();
                List<Map<String, Object>> liveList = map.get("liveList");
                if (liveList != null && liveList.size() != 0) {
                    List<Live> lives = BeanUtil.getInstance().map2BeanForList(liveList, Live.class);
                    mAdapter.setData(lives);
                }

                // A missing liveList, or a short page such as 4 items on page 2, marks the end.
                // The next load more then returns without a request.
                if (liveList == null || liveList.size() < 10) {
                    mNoMore = true;
                    mView.getRefreshLayout().setNoMoreData(true);
                }

                mView.hideLoading();

                mView.getRefreshLayout().finishLoadMore();
                mView.getRefreshLayout().finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolls back the increment from onLoadMore, so the same page is retried on the
                // next load more.
                if (mPage > 1) {
                    mPage--;
                }
                mView.hideLoading();

                mView.getRefreshLayout().finishLoadMore();
                mView.getRefreshLayout().finishRefresh();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The layout's no-more state is synced to mNoMore before the early return, which only
        // closes the load-more animation.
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
        // Resets paging to page 1 and turns load more back on before reloading.
        mPage = 1;
        mNoMore = false;
        mView.getRefreshLayout().setNoMoreData(mNoMore);
        initData();
    }
}
