/*
 * Shows one subject's lessons page by page and lets the user start a video download for a lesson.
 * initUI stores the course id and package name, wires the refresh layout, list and click handler,
 * then calls initData. initData fetches page mPage of ten lessons, fills the adapter, counts
 * lessons that already have a cache row and shows that count as a badge. onRefresh restarts at
 * page one and onLoadMore moves to the next page, and a failed load rolls the page back. Clicking
 * a lesson fetches its details and passes them to download, which records a cache row and asks the
 * view to start the download service.
 */
package com.qx.edu.online.presenter.presenter.download;

import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.greendao.DBHelper;
import com.qx.edu.online.common.greendao.cache.CourseCache;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.density.DensityUtils;
import com.qx.edu.online.common.util.dialog.DialogUtils;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.common.widget.decoration.SpaceItemDecoration;
import com.qx.edu.online.model.bean.course.Subject;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.adapter.download.DownloadSelectAdapter;
import com.qx.edu.online.presenter.ipresenter.download.IDownloadSelectPresenter;
import com.qx.edu.online.presenter.iview.download.IDownloadSelectView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class DownloadSelectPresenter implements IDownloadSelectPresenter, OnRefreshListener, OnLoadMoreListener {

    IDownloadSelectView mView;
    private UserInteractor mInteractor;

    private static final String TAG = "DownloadSelectPresenter";

    private DownloadSelectAdapter mAdapter;

    private int mId;
    private String mPackageName;
    /**
     * One-based page sent to getCourseSubjectInfo: onLoadMore increments it, onRefresh resets it
     * to 1, and a failed request above page 1 decrements it so the next attempt asks for the same
     * page.
     */
    private int mPage = 1;
    /**
     * Set once a page returns fewer than ten lessons; only onRefresh clears it again.
     */
    private boolean mNoMore = false;
    /**
     * Number of listed lessons that have a cache row; reset only when page 1 loads, added to by
     * later pages and by each new download, and shown in the badge.
     */
    private int mDownloadNum;
    private QBadgeView mBadgeView;

    /**
     * Subject info from the latest successful page, whose subject id the click handler sends when
     * fetching lesson details.
     */
    private Subject mItem;

    public DownloadSelectPresenter(IDownloadSelectView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI(int id, String packageName) {
        mId = id;
        mPackageName = packageName;
        mView.getRefreshLayout().setOnRefreshListener(this);
        mView.getRefreshLayout().setOnLoadMoreListener(this);
        mAdapter = new DownloadSelectAdapter(mView, mInteractor);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRecyclerView().setAdapter(mAdapter);
        mView.getRecyclerView().setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtils.dp2px(9));
        mView.getRecyclerView().addItemDecoration(decoration);
        mAdapter.setOnItemClickListener((view, i) -> {
            Live item = mAdapter.getItem(i);
            // Lessons of type 2 or 3 are refused with a toast before any request is made.
            if (item.getType() == 2 || item.getType() == 3) {
                ToastUtils.showToast("直播/录播课程不能下载");
                return;
            }
            mView.showLoading();
            // The click fetches the lesson's full info with the subject id from mItem, converts
            // the response's "info" map to Live and hands it to download.
            mInteractor.getLiveInfo(item.getId(), mItem.getSubjectId(), new BaseSubscribe<Response<Live>>() {
                @Override
                public void onSuccess(Response<Live> response) {

                    int recode = response.getRecode();
                    String message = response.getMsg();
                    if (!response.isSuccess()) {
                        // onError(null) hides the loading view first, then retCodeVerify deals
                        // with the server's code and message.
                        onError(null);
                        BaseConfig.retCodeVerify(mView.getActivity(), recode, message);
                        return;
                    }

                    Map map = (Map) response.getData();

                    //课程信息
                    Map courseInfo = (Map) map.get("info");
                    Live live = BeanUtil.getInstance().map2Bean(courseInfo, Live.class);
                    LogUtils.e(TAG, live + "");

                    download(live);

                    mView.hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    mView.hideLoading();
                    super.onError(e);
                }
            });
        });
        initData();
    }

    @Override
    public void initData() {
        mView.showLoading();
        mInteractor.getCourseSubjectInfo(mId, mPage, 10, new BaseSubscribe<Response<Subject>>() {
            @Override
            public void onSuccess(Response<Subject> response) {
                int recode = response.getRecode();
                String message = response.getMsg();
                if (!response.isSuccess()) {
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, message);
                    return;
                }
                // Only page 1 clears the adapter and the badge count, so counts from later pages
                // add to the running total.
                if (1 == mPage) {
                    mAdapter.clear();
                    mDownloadNum = 0;
                }
                Map map = (Map) response.getData();

                //课程信息
                Map info = (Map) map.get("info");
                mItem = BeanUtil.getInstance().map2Bean(info, Subject.class);

                //直播课程
                List list = (List) map.get("liveList");
                if (list != null && list.size() != 0) {
                    //链表转换bean
                    List<Live> liveList = BeanUtil.getInstance().map2BeanForList(list, Live.class);
                    //设置数据
                    mAdapter.setData(liveList);
                    for (Live live : liveList) {
                        // Cache rows are looked up by the lesson id as a string, and any non-empty
                        // result counts as already downloaded.
                        List<CourseCache> courseCaches = DBHelper.queryData("" + live.getId());
                        if (courseCaches.size() > 0) {
                            mDownloadNum++;
                        }
                    }
                }

                // A page with fewer than ten lessons, or none, is treated as the last one; for
                // example, 7 lessons on page 3 stops further load-more requests.
                if (list == null || list.size() < 10) {
                    mNoMore = true;
                    mView.getRefreshLayout().setNoMoreData(true);
                }
                // A new badge is bound to the download-count view on each successful load, showing
                // the current mDownloadNum.
                mBadgeView = new QBadgeView(mView.getActivity());
                mBadgeView.bindTarget(mView.getDownloadNum()).setBadgeNumber(mDownloadNum)
                        .setBadgeTextSize(10, true)
                        .setBadgePadding(6, true)
                        .setBadgeTextColor(0xFFFFFFFF)
                        .setBadgeBackgroundColor(0xFFEE5335)
                        .setBadgeGravity(Gravity.CENTER);
                mView.hideLoading();
                mView.getRefreshLayout().finishLoadMore();
                mView.getRefreshLayout().finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Undoes the increment made in onLoadMore so a retry asks for the same page, while
                // page 1 is never lowered.
                if (mPage > 1) {
                    --mPage;
                }
                mView.hideLoading();
                mView.getRefreshLayout().finishLoadMore();
                mView.getRefreshLayout().finishRefresh();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Keeps the layout's no-more flag in step; when it is set, load-more finishes at once
        // without a request.
        mView.getRefreshLayout().setNoMoreData(mNoMore);
        if (!mNoMore) {
            ++mPage;
            initData();
        } else {
            mView.getRefreshLayout().finishLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 and clearing the end flag lets load-more work again after the list
        // had reached its end.
        mPage = 1;
        mNoMore = false;
        mView.getRefreshLayout().setNoMoreData(false);
        initData();
    }

    /**
     * 下载
     */
    @Override
    public void download(Live live) {
        // If the lesson already has a cache row, the user is asked whether to download again; on
        // confirm, the file at the first row's path is deleted and the service restarted, while
        // the count and the database are left unchanged.
        List<CourseCache> courseCaches = DBHelper.queryData("" + live.getId());
        if (courseCaches.size() > 0) {
            DialogUtils.showConfirmDialog(
                    mView.getActivity(),
                    "已经缓存过",
                    "需要重新下载吗?",
                    result -> {
                        if (!result) {
                            return;
                        }
                        File file = new File(courseCaches.get(0).getPath());
                        try {
                            file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mView.startDownloadService(live.getId(), live.getVideoUrl());
                    });
            return;
        }
        // An empty video URL only shows a toast, and a URL containing "m3u8" is refused, so
        // nothing is recorded in either case.
        if (StringUtil.isNullString(live.getVideoUrl())) {
            ToastUtils.showToast("课程错误 无法下载");
        } else {
            if (live.getVideoUrl().contains("m3u8")) {
                ToastUtils.showToast("直播/录播课程不能下载");
                return;
            }
            // The count and badge are raised before the service starts; mBadgeView is created in
            // initData, so this path relies on a page having loaded successfully.
            mDownloadNum++;
            mBadgeView.setBadgeNumber(mDownloadNum);
            // The new cache row ties the lesson to this course through mId and mPackageName, with
            // an empty path and a final value of 1.
            DBHelper.inster(
                    new CourseCache(
                            live.getId(),
                            live.getTitle(),
                            live.getCover(),
                            live.getType(),
                            mId,
                            mPackageName,
                            "",
                            1
                    )
            );
            mAdapter.notifyDataSetChanged();
            mView.startDownloadService(live.getId(), live.getVideoUrl());
        }
    }
}
