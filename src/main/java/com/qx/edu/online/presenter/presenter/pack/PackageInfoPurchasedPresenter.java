/*
 * Drives the screen of a purchased course package: it fills a list of the package's lessons and a
 * one-item notice of the upcoming live class, and shows the chosen lesson in the player area.
 * initUI sets up both lists and calls initInfo, which loads the package and then selects and loads
 * the lesson whose id matches mLiveId through initLive. initLive fetches one lesson's details and
 * switches the player overlay by lesson type. play starts playback and wires the player's next
 * button to step through the lesson list. mLive and mItem are set by initInfo and initLive and
 * read by the other calls, so those calls depend on a load having finished first.
 */
package com.qx.edu.online.presenter.presenter.pack;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.density.DensityUtils;
import com.qx.edu.online.common.util.image.ImageUtil;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.common.widget.decoration.SpaceItemDecoration;
import com.qx.edu.online.model.bean.course.Subject;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.adapter.pack.PackageInfoCourseAdapter;
import com.qx.edu.online.presenter.adapter.pack.PackageInfoLiveAdapter;
import com.qx.edu.online.presenter.ipresenter.pack.IPackageInfoPurchasedPresenter;
import com.qx.edu.online.presenter.iview.pack.IPackageInfoPurchasedView;
import com.qx.edu.online.presenter.presenter.pack.base.PackageInfoBasePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.liteav.demo.play.controller.TCVodControllerBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PackageInfoPurchasedPresenter extends PackageInfoBasePresenter implements IPackageInfoPurchasedPresenter, OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = "PackageInfoPurchasedPresenter";

    private IPackageInfoPurchasedView mView;

    private PackageInfoLiveAdapter mLiveNoticeAdapter;
    private PackageInfoCourseAdapter mCourseAdapter;

    /**
     * Page counter raised by load-more and reset to 1 by refresh; a value of 1 makes initInfo
     * clear both lists before filling them.
     */
    private int mPage = 1;
    /**
     * Id of the lesson to open when the list first loads; a clicked or next lesson keeps the
     * watched seconds only when its id equals this one.
     */
    private int mLiveId = 0;

    /**
     * Set once a response holds fewer than 10 lessons; onLoadMore then ends at once without a
     * request.
     */
    private boolean mNoMore = false;
    /**
     * Shared by all scrollTo calls and only ever increased, so both the delay and the
     * three-failure cap carry over from one call to the next.
     */
    private int failCount = 0;

    private UserInteractor mInteractor;

    public PackageInfoPurchasedPresenter(IPackageInfoPurchasedView view, UserInteractor interactor) {
        super(view, interactor);
        this.mView = view;
        this.mInteractor = interactor;
    }

    @Override
    public void initUI(int id, int page, int liveId, int packageId, int courseId, int watchedSecond) {
        super.initUI(id);
        this.mPage = page;
        this.mPackageId = packageId;
        this.mCourseId = courseId;
        this.mLiveId = liveId;
        this.mWatchedSecond = watchedSecond;

        mView.showLoading();
        this.mId = id;

        mView.getRefreshLayout().setOnRefreshListener(this);
        mView.getRefreshLayout().setEnableLoadMore(false);
        mView.getRefreshLayout().setOnLoadMoreListener(this);

        LinearLayoutManager mLiveLayoutManager = new LinearLayoutManager(mView.getActivity());
        mLiveLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getLiveNoticeRecyclerView().setLayoutManager(mLiveLayoutManager);
        mLiveNoticeAdapter = new PackageInfoLiveAdapter(mView.getActivity(), mInteractor);
        mView.getLiveNoticeRecyclerView().setAdapter(mLiveNoticeAdapter);

        LinearLayoutManager mCourseLayoutManager = new LinearLayoutManager(mView.getActivity());
        mCourseLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getCourseRecyclerView().setLayoutManager(mCourseLayoutManager);
        mCourseAdapter = new PackageInfoCourseAdapter(mView.getActivity(), mInteractor);
        mView.getCourseRecyclerView().setAdapter(mCourseAdapter);
        // Clicking a lesson makes it current and loads it; picking a lesson other than mLiveId
        // zeroes the watched seconds, so the launch lesson's watched position is not carried over
        // to another lesson.
        mCourseAdapter.setOnItemClickListener((view1, i, id1) -> {
            mLive = mCourseAdapter.getItem(i);
            if (PackageInfoPurchasedPresenter.this.mLiveId != mLive.getId()) {
                PackageInfoPurchasedPresenter.this.mWatchedSecond = 0;
            }
            initLive();
        });

        // One decoration instance with 15 dp of spacing is added to both lists.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(15.0F));
        mView.getLiveNoticeRecyclerView().addItemDecoration(spaceItemDecoration);
        mView.getCourseRecyclerView().addItemDecoration(spaceItemDecoration);

        initInfo();
    }

    @Override
    public void initInfo() {
        mInteractor.getCourseSubjectInfo(mId, 1, 0, new BaseSubscribe<Response<Subject>>() {
            @Override
            public void onSuccess(Response<Subject> response) {
                int recode = response.getRecode();
                String msg = response.getMsg();

                // A failed response goes through onError to stop the loading and refresh
                // indicators, then retCodeVerify handles the code and message.
                if (!response.isSuccess()) {
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }

                // The response carries the package header under "info" and the lesson list at the
                // top level, so it is converted twice: item from the header, data from the whole
                // map.
                Map map = (Map) ((Map) response.getData()).get("info");
                Subject item = BeanUtil.getInstance().map2Bean(map, Subject.class);

                Subject data = BeanUtil.getInstance().map2Bean((Map) response.getData(), Subject.class);

                if (1 == mPage) {
                    mLiveNoticeAdapter.clear();
                    mCourseAdapter.clear();
                }

                mItem = item;
                // Every lesson goes to the course list and to the header bean; the notice list
                // gets only the single match found by the backward scan and is hidden when there
                // is none.
                if (data.getLiveList() != null && data.getLiveList().size() > 0) {
                    List<Live> liveList = new ArrayList<>();

                    // Scans from the end and stops at the first live (type 2) that has not ended,
                    // so the notice list holds at most one item.
                    for (int i = data.getLiveList().size() - 1; i >= 0; i--) {
                        Live live = data.getLiveList().get(i);
                        if (live.getType() == 2 && System.currentTimeMillis() <= live.getEndTime().getTime()) {
                            liveList.add(live);
                            break;
                        }
                    }
                    item.setLiveList(data.getLiveList());
                    mCourseAdapter.setData(data.getLiveList());
                    mLiveNoticeAdapter.setData(liveList);

                    if (liveList.size() == 0) {
                        mView.getLiveNoticeRecyclerView().setVisibility(View.GONE);
                    }
                }

                // Fewer than 10 lessons, or none at all, marks the end: with 4 lessons mNoMore
                // becomes true and the footer shows no more data.
                if (data.getLiveList() == null || data.getLiveList().size() < 10) {
                    mNoMore = true;
                    mView.getRefreshLayout().setNoMoreData(true);
                }

                mView.getTitleTextView().setText(item.getTitle());
                mView.getStudentCountTextView().setText(String.valueOf(item.getStudentsNum()));
                mView.hideLoading();
                mView.getRefreshLayout().finishRefresh();
                mView.getRefreshLayout().finishLoadMore();

                // After the list is filled, the lesson whose id equals mLiveId is highlighted,
                // scrolled into view and loaded, so the screen opens on the lesson it was launched
                // with; if no id matches, nothing is selected.
                if (data.getLiveList() != null && data.getLiveList().size() > 0) {
                    for (int i = 0; i < mCourseAdapter.getItemCount(); i++) {
                        Live l = mCourseAdapter.getItem(i);
                        if (PackageInfoPurchasedPresenter.this.mLiveId == l.getId()) {
                            mCourseAdapter.setSelectedPos(i);

                            scrollTo(i);

                            mLive = l;
                            initLive();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                mView.getRefreshLayout().finishRefresh();
                mView.getRefreshLayout().finishLoadMore();
                super.onError(e);
            }
        });
    }

    /**
     * Loads details for mLive and replaces mLive with the server's copy, then stops any current
     * playback and shows the cover and mask over the player; does nothing while no lesson is
     * chosen.
     */
    public void initLive() {
        if (mLive == null) {
            return;
        }
        mView.showLoading();
        mInteractor.getLiveInfo(mLive.getId(), mId, new BaseSubscribe<Response<Live>>() {
            @Override
            public void onSuccess(Response<Live> response) {
                int recode = response.getRecode();
                String msg = response.getMsg();

                if (!response.isSuccess()) {
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }

                Map map = (Map) ((Map) response.getData()).get("info");
                mLive = BeanUtil.getInstance().map2Bean(map, Live.class);

                ImageUtil.setImageUrlForSimpleDraweeView(mLive.getCover(), mView.getCover());
                mView.getSuperPlayerView().stopPlay();
                mView.getMaskLayout().setVisibility(View.VISIBLE);
                mView.getCover().setVisibility(View.VISIBLE);
                // Type 2, the live class, shows the countdown and hides play and download; types 1
                // and 3 show play and download and hide the countdown; any other type leaves those
                // views as they were.
                switch (mLive.getType()) {
                    case 2:
                        mView.getTimeLayout().setVisibility(View.VISIBLE);
                        mView.getTimeTextView().setText(getTimeStr());
                        mView.getPlayBtn().setVisibility(View.GONE);
                        mView.getDownloadBtn().setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        mView.getTimeLayout().setVisibility(View.GONE);
                        mView.getPlayBtn().setVisibility(View.VISIBLE);
                        mView.getDownloadBtn().setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mView.getTimeLayout().setVisibility(View.GONE);
                        mView.getPlayBtn().setVisibility(View.VISIBLE);
                        mView.getDownloadBtn().setVisibility(View.VISIBLE);
                        break;
                }
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                super.onError(e);
            }
        });
    }

    /**
     * Turns the gap between now and mLive's begin time into hours and minutes by taking off 60
     * minutes at a time; for example, 130 minutes ahead gives 2 hours 10 minutes. It also sets the
     * tip label as a side effect.
     */
    private String getTimeStr() {
        String timeStr = null;

        long currentMillis = System.currentTimeMillis();
        long beginMillis = mLive.getBeginTime().getTime();
        long hour = 0l;
        long minute = 0l;

        // Integer division drops the seconds and truncates toward zero, so anything within a
        // minute of the start, before or after, gives 0 and keeps the before-start tip.
        minute = (beginMillis - currentMillis) / 1000 / 60;
        while (minute > 60) {
            minute = minute - 60;
            hour++;
        }

        // Before the start, the tip reads as the layout gives it. Past the start, the tip text is
        // changed and the elapsed time is shown instead: 75 minutes ago gives 1 hour 15 minutes.
        mView.getTimeTipTextView().setText("距离上课还有：");
        if(minute < 0){
            mView.getTimeTipTextView().setText("已经上课：");
            minute = minute * -1;
            hour = 0;
            while (minute > 60) {
                minute = minute - 60;
                hour++;
            }
        }
        if (hour == 0) {
            timeStr = minute + "分钟";
        } else {
            timeStr = hour + "小时" + minute + "分钟";
        }
        return timeStr;
    }

    /**
     * Opens the live activity for the current lesson; ignored until a lesson is chosen.
     */
    public void toLiveActivity() {
        if (mLive == null) {
            return;
        }
        mView.toLiveActivity(mLive.getId(), mLive.getCover(), mId);
    }

    /**
     * mItem is only set after initInfo succeeds, so this call and the next one need the package
     * header to be loaded.
     */
    public void toDownloadSelectActivity() {
        mView.toDownloadSelectActivity(mId, mItem.getTitle());
    }

    public void toDocumentDownloadActivity() {
        mView.toDocumentDownloadActivity(mPackageId, mItem.getTitle());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mView.getRefreshLayout().setNoMoreData(mNoMore);
        if (mNoMore) {
            mView.getRefreshLayout().finishLoadMore();
            return;
        }
        mPage++;
        initInfo();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        mNoMore = false;
        mView.getRefreshLayout().setNoMoreData(false);
        initInfo();
    }

    @Override
    public void play() {
        LogUtils.d(TAG, "------Play Event------");

        if (mLive == null || StringUtil.isNullString(mLive.getVideoUrl())) {
            ToastUtils.showToast("课程不存在 无法播放");
            return;
        }

        if (mLive.getType() == 2) {// 直播课无法进行点播
            ToastUtils.showToast("直播课无法进行点播");
            return;
        }

        super.play();

        // Finds the current lesson in the list; next is enabled only when it is found and is not
        // the last item. With 5 lessons and the current one at index 4, nowpos becomes -1 and next
        // is false.
        boolean next = false;
        int nowpos = -1;
        for (int i = 0; i < mCourseAdapter.getItemCount(); i++) {
            if (mCourseAdapter.getItem(i).getId() == mLive.getId()) {
                nowpos = i;
                break;
            }
        }
        if (nowpos == mCourseAdapter.getItemCount() - 1) {
            nowpos = -1;
        }
        LogUtils.e(TAG, "nowpos " + nowpos);
        if (nowpos != -1) {
            scrollTo(nowpos);
        }
        next = nowpos != -1;
        mView.getSuperPlayerView().getVodControllerSmall().hasNext(next);
        mView.getSuperPlayerView().getVodControllerLarge().hasNext(next);

        // The next handler searches again at click time because mLive may have changed since; if
        // the current lesson is not in the list the search gives -1, and the step to 0 opens the
        // first lesson.
        TCVodControllerBase.OnNextClickListener listener = () -> {
            int nowpos1 = -1;
            for (int i = 0; i < mCourseAdapter.getItemCount(); i++) {
                if (mCourseAdapter.getItem(i).getId() == mLive.getId()) {
                    nowpos1 = i;
                    break;
                }
            }
            nowpos1++;

            if (nowpos1 >= mCourseAdapter.getItemCount()) {
                ToastUtils.showToast("已经是最后一个视频了");
                return;
            }

            mLive = mCourseAdapter.getItem(nowpos1);
            if (PackageInfoPurchasedPresenter.this.mLiveId != mLive.getId()) {
                PackageInfoPurchasedPresenter.this.mWatchedSecond = 0;
            }

            // Selection is updated and the list redrawn before initLive loads the next lesson's
            // details.
            mCourseAdapter.setSelectedPos(nowpos1);
            mCourseAdapter.notifyDataSetChanged();

            initLive();
        };

        mView.getSuperPlayerView().getVodControllerSmall().setOnNextClickListener(listener);
        mView.getSuperPlayerView().getVodControllerLarge().setOnNextClickListener(listener);
    }

    /**
     * Scrolls the outer scroll view to the top of the list child at nowpos after a delay of
     * (failCount + 1) × 100 ms, giving the list time to lay out; a null child before layout throws
     * into the catch.
     */
    private void scrollTo(final int nowpos) {
        final int ms = (failCount + 1) * 100;
        mView.getCourseRecyclerView().postDelayed(() -> {
            try {
                View view = mView.getCourseRecyclerView().getChildAt(nowpos);
                mView.getScrollerView().smoothScrollTo(0, view.getTop());
            } catch (Exception e) {
                // retry with a growing delay, at most three attempts
                failCount++;
                if (failCount >= 3) {
                    return;
                }
                scrollTo(nowpos);
            }
        }, ms);
    }
}
