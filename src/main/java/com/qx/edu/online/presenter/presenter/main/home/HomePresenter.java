/*
 * Drives the home screen: it wires the package and live lists, the banner, the advertising image
 * and the "continue" panel onto the view, and fills them from four interactor requests. initUI
 * builds both adapters, then fires the banner, live, ad and package requests, and pull-to-refresh
 * clears the lists and fires the same four again. Each of those four callbacks ends in loadDone,
 * whether it succeeds or fails, and the shared mFinishCount tallies them so that loading and
 * refresh stop only after the last one. The live request also starts the course-continue request,
 * which is not part of that tally.
 */
package com.qx.edu.online.presenter.presenter.main.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.image.ImageUtil;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.model.bean.course.Course;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.bean.system.Advertising;
import com.qx.edu.online.model.bean.system.Banner;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.holder.ImageRadiusAsTitleHolderView;
import com.qx.edu.online.presenter.adapter.main.home.HomeLiveAdapter;
import com.qx.edu.online.presenter.adapter.main.home.HomePackageAdapter;
import com.qx.edu.online.presenter.ipresenter.main.home.IHomePresenter;
import com.qx.edu.online.presenter.iview.main.home.IHomeView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HomePresenter implements IHomePresenter, OnItemClickListener {

    private static final String TAG = "HomePresenter";

    /**
     * Number of the four home requests finished in the current round. loadDone raises it and
     * resets it to 0 on reaching 4, and a refresh also resets it.
     */
    private int              mFinishCount      = 0;

    private IHomeView        mView;
    private UserInteractor   mInteractor;
    private HomePackageAdapter mPackageAdapter;
    private HomeLiveAdapter   mLiveAdapter;
    /**
     * Banners from the last successful banner load. The banner view pages over this list, and
     * onItemClick looks up the clicked entry in it by index.
     */
    private List<Banner>     mBannerList;


    public HomePresenter(IHomeView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI() {
        mView.showLoading();
        mPackageAdapter = new HomePackageAdapter(mView.getActivity(), mInteractor);
        mPackageAdapter.setOnItemClickListener((view, position) -> {
            Package entity = mPackageAdapter.getItem(position);
            mView.toPackageInfoActivity(entity.getId());
        });
        mView.getPackageRecyclerView().setAdapter(mPackageAdapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getPackageRecyclerView().setLayoutManager(layoutManager);

        mLiveAdapter = new HomeLiveAdapter(mView, mInteractor);
        mLiveAdapter.setOnItemClickListener((view, position) -> {
            Live entity = mLiveAdapter.getItem(position);
            // A live row click passes the live's id to the buy-package screen, not to a live
            // screen.
            mView.toBuyPackageActivity(entity.getId());
        });
        mView.getLiveRecyclerView().setAdapter(mLiveAdapter);
        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(mView.getActivity());
        mView.getLiveRecyclerView().setLayoutManager(layoutManager2);
        // Only pull-down refresh is used, because each list is loaded once with a fixed request
        // and there are no further pages.
        mView.getRefreshLayout().setEnableLoadMore(false);
        mView.getRefreshLayout().setOnRefreshListener(refreshLayout -> {
            // The tally restarts at 0 so that the four reloads below close the refresh after their
            // own four callbacks.
            mFinishCount = 0;
            if (mBannerList != null) {
                mBannerList.clear();
            }
            mLiveAdapter.clear();
            mLiveAdapter.notifyDataSetChanged();
            mPackageAdapter.clear();
            mPackageAdapter.notifyDataSetChanged();
            initBanner();
            initLiveData();
            initHomeAd();
            initPackageData();
        });
        initBanner();
        initLiveData();
        initHomeAd();
        initPackageData();
    }

    @Override
    public void initBanner() {
        // If the list is empty or missing, the banner view keeps whatever pages it had.
        // startTurning(8000) auto-advances the pages every 8000 ms, and clicks come back to
        // onItemClick on this presenter.
        mInteractor.getHomeBanner(5, new BaseSubscribe<Response<Banner>>() {
            @Override
            public void onSuccess(Response<Banner> response) {
                // A response flagged as unsuccessful goes through onError(null), so it still
                // counts toward loadDone.
                if (!response.isSuccess()) {
                    onError(null);
                    return;
                }
                // The payload is read as a raw Map. Its "dataList" entry is a list of maps, and
                // BeanUtil converts each map into a bean of the given class.
                List<Map> dataList = (List<Map>) ((Map) response.getData()).get("dataList");
                if (dataList != null && dataList.size() != 0) {
                    mBannerList = BeanUtil.getInstance().map2BeanForList(dataList, Banner.class);
                    mView.getBanner().setPages(ImageRadiusAsTitleHolderView::new, mBannerList)
                            .setPointViewVisible(true)
                            .startTurning(8000)
                            .setPageIndicator(new int[]{R.drawable.shape_banner_page, R.drawable.shape_banner_page_now})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                            .setOnItemClickListener(HomePresenter.this)
                            .setManualPageable(true);
                }
                loadDone();
            }

            @Override
            public void onError(Throwable t) {
                loadDone();
                super.onError(t);
            }
        });
    }

    @Override
    public void initLiveData() {
        mInteractor.getSelectionLiveList(null, null, null, 2, 1, 1, null, new BaseSubscribe<Response<Live>>() {
            @Override
            public void onSuccess(Response<Live> response) {
                if (!response.isSuccess()) {
                    onError(null);
                    return;
                }
                List<Map> dataList = (List<Map>) ((Map) response.getData()).get("dataList");
                // With no live entries, the whole live section is hidden instead of showing an
                // empty list.
                if (dataList != null && dataList.size() != 0) {
                    List<Live> liveList = BeanUtil.getInstance().map2BeanForList(dataList, Live.class);
                    mLiveAdapter.setData(liveList);
                    mView.getLiveLayout().setVisibility(View.VISIBLE);
                } else {
                    mView.getLiveLayout().setVisibility(View.GONE);
                }
                loadDone();
            }

            @Override
            public void onError(Throwable t) {
                loadDone();
                super.onError(t);
            }
        });
        // This runs right after the live request is sent, not after it returns, so the two
        // requests are in flight together.
        initCourseContinue();
    }

    public void initCourseContinue() {
        // Without a stored token, the continue panel is hidden and no request is made.
        if (StringUtil.isNullString(PreferenceUtils.getInstance().getSettingToken())) {
            mView.getContinueLayout().setVisibility(View.GONE);
            return;
        }
        mInteractor.courseContinue(new BaseSubscribe<Response<Course>>() {
            @Override
            public void onSuccess(Response<Course> response) {
                if (!response.isSuccess()) {
                    onError(null);
                    return;
                }
                Course course;
                // A missing or wrongly typed "dataInfo", or a failed conversion, is caught here
                // and sent to onError instead of reaching the null-safe check below.
                try {
                    Map dataMap = (Map) ((Map) response.getData()).get("dataInfo");
                    course = BeanUtil.getInstance().map2Bean(dataMap, Course.class);

                } catch (Exception e) {
                    onError(null);
                    return;
                }
                // The panel is shown only for a real live id. A null id or 0 hides it.
                if (course.getLiveId() != null && course.getLiveId() != 0) {
                    mView.getContinueLayout().setVisibility(View.VISIBLE);
                    ImageUtil.setImageUrlForSimpleDraweeView(course.getLiveCover(),
                            (SimpleDraweeView) mView.getContinueLayout().findViewById(R.id.img_cover));
                    ((TextView) mView.getContinueLayout().findViewById(R.id.txt_package_name)).setText(course.getCourseName());
                    ((TextView) mView.getContinueLayout().findViewById(R.id.txt_next_course)).setText(course.getLiveName());
                    // throttleFirst passes a click and then drops further clicks for 500 ms. For
                    // example, taps at 0, 200 and 600 ms open the live screen at 0 and 600 only.
                    RxView.clicks(mView.getContinueLayout())
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(aVoid -> {
                                // The lambda captures this response's course, so the click reopens
                                // that live at its saved watched-seconds position.
                                mView.toLiveActivity(course.getSubjectId(),
                                        course.getLiveName(),
                                        course.getPackageId(),
                                        course.getCourseId(),
                                        course.getLiveId(),
                                        course.getWatchedSecond());
                            });
                } else {
                    mView.getContinueLayout().setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initHomeAd() {
        mInteractor.getAD(null, 1, 1, new BaseSubscribe<Response<Advertising>>() {
            @Override
            public void onSuccess(Response<Advertising> response) {
                if (!response.isSuccess()) {
                    onError(null);
                    return;
                }
                List<Map> dataList = (List<Map>) ((Map) response.getData()).get("dataList");
                if (dataList != null && dataList.size() != 0) {
                    List<Advertising> beanList = BeanUtil.getInstance().map2BeanForList(dataList, Advertising.class);
                    // Only the first advertising entry is shown, even when the list holds more.
                    Advertising advertising = beanList.get(0);
                    // The image load is posted to the view's message queue, so getWidth is read
                    // after the callback returns and not at callback time. loadUrlAdaptiveHeight
                    // then scales the height from that width.
                    mView.getAdvertisingImg()
                            .post(() -> ImageUtil.loadUrlAdaptiveHeight(mView.getAdvertisingImg(), advertising.getImg(), mView.getAdvertisingImg().getWidth(), mView.getActivity()));
                    RxView.clicks(mView.getAdvertisingImg())
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(aVoid -> {
                                mView.toWebActivity(advertising.getTitle(), advertising.getUrl());
                            });
                }
                loadDone();
            }

            @Override
            public void onError(Throwable t) {
                // Unlike the other three requests, this handler calls super.onError before
                // loadDone.
                super.onError(t);
                loadDone();
            }
        });
    }

    @Override
    public void initPackageData() {
        mInteractor.getPackageList(null,0 , 0, 1, 3, new BaseSubscribe<Response<Package>>() {
            @Override
            public void onSuccess(Response<Package> response) {
                if (!response.isSuccess()) {
                    onError(null);
                    return;
                }
                List<Map> dataList = (List<Map>) ((Map) response.getData()).get("dataList");
                if (dataList != null && dataList.size() != 0) {
                    List<Package> beanList = BeanUtil.getInstance().map2BeanForList(dataList, Package.class);
                    // The package adapter is refreshed explicitly here, and its section is hidden
                    // when the list is empty.
                    mPackageAdapter.setData(beanList);
                    mPackageAdapter.notifyDataSetChanged();
                    mView.getCourseLayout().setVisibility(View.VISIBLE);
                } else {
                    mView.getCourseLayout().setVisibility(View.GONE);
                }
                loadDone();
            }

            @Override
            public void onError(Throwable t) {
                loadDone();
                super.onError(t);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Positions outside 0 to size-1 are ignored instead of throwing. For example, with 3
        // banners, positions 3 and -1 return early.
        if (position < 0 || position >= mBannerList.size()) {
            return;
        }
        Banner banner = mBannerList.get(position);
        // Banner pages open in the web screen with an empty title, whereas ad clicks pass the ad's
        // title.
        mView.toWebActivity("",banner.getUrl());
    }

    // Ends refresh and loading once banner, live, ad and package requests have all finished
    private void loadDone() {
        mFinishCount++;
        // With the four requests counted, the 4th call, in any order, closes both the refresh
        // spinner and the loading view. It uses >= rather than ==, so a count past 4 still closes
        // them.
        if (mFinishCount >= 4) {
            mFinishCount = 0;
            mView.getRefreshLayout().finishRefresh();
            mView.hideLoading();
        }
    }
}
