/*
 * Drives the personal-center screen: it fills the header, four lists and a resume card from the
 * interactor, and decides which sections show. initUI wires layout managers, adapters and click
 * routes, then calls refresh. refresh checks the stored token through initCache and either shows a
 * guest header with recommended packages, or starts the profile, today-live, owned-package and
 * owned-course requests. Each counted request adds one to mRequestNum before it starts, and its
 * callback calls loadDone once, so section visibility is settled only after the last one ends.
 * loginTIC also signs in to the Tencent TIC service when it holds no user id.
 */
package com.qx.edu.online.presenter.presenter.main.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.image.ImageUtil;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.model.bean.course.Course;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.bean.user.User;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.main.home.HomePackageAdapter;
import com.qx.edu.online.presenter.adapter.main.mine.MyCourseAdapter;
import com.qx.edu.online.presenter.adapter.main.mine.TodayLiveAdapter;
import com.qx.edu.online.presenter.ipresenter.main.mine.IMinePresenter;
import com.qx.edu.online.presenter.iview.main.mine.IMineView;
import com.tencent.tic.core.TICManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Describe:我的个人中心
 */

public class MinePresenter implements IMinePresenter {

    private static final String TAG = "MinePresenter";

    private UserInteractor mInteractor;

    private IMineView mView;

    /**
     * Count of counted requests still outstanding; loadDone decrements it and acts only when it
     * reaches zero or below.
     */
    private int mRequestNum = 0;

    /**
     * 腾讯im登录监听
     */
    private TICManager.TICIMStatusListener TICStatusListener = new TICManager.TICIMStatusListener() {
        // Blanks the TIC user info before calling loginTIC again, so the user-id check there
        // decides whether a fresh signature is fetched.
        @Override
        public void onTICUserSigExpired() {
            BaseApplication.getApplication().getTICManager().getUserInfo().setUserInfo("", "");
            loginTIC();
        }

        @Override
        public void onTICForceOffline() {
        }
    };

    /**
     * Lists only the owned lessons of type 2 returned by initTodayLive.
     */
    private TodayLiveAdapter mTodayLiveAdapter;
    /**
     * Owned packages from initMyPackage; a tap opens the subject list with flag 0.
     */
    private MyCourseAdapter mMyCourseAdapter;
    /**
     * Owned courses from initMyCourse, held in the same adapter type; a tap opens the subject list
     * with flag 1.
     */
    private MyCourseAdapter mMyCourseOnlyAdapter;

    public MinePresenter(IMineView mView, UserInteractor mInteractor) {
        this.mView = mView;
        this.mInteractor = mInteractor;
    }

    @Override
    public void initUI() {
        // Each RecyclerView gets its own LinearLayoutManager because one layout manager cannot be
        // attached to two RecyclerViews at once.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getTodayLive().setLayoutManager(layoutManager);

        layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getMyCourse().setLayoutManager(layoutManager);

        layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getPackageRecyclerView().setLayoutManager(layoutManager);

        layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getMyCourseOnlyRecyclerView().setLayoutManager(layoutManager);

        mTodayLiveAdapter = new TodayLiveAdapter(mView, mInteractor);
        mMyCourseAdapter = new MyCourseAdapter(mView, mInteractor);
        mMyCourseOnlyAdapter = new MyCourseAdapter(mView, mInteractor);

        // The last argument, 0 here and 1 for the course-only list, tells the subject list screen
        // which of the two lists the item came from.
        mMyCourseAdapter.setOnItemClickListener((view, position) -> {
            Package mItem = mMyCourseAdapter.getItem(position);
            mView.toSubjectListActivity(mItem.getId(), mItem.getTitle(), 0);
        });
        mMyCourseOnlyAdapter.setOnItemClickListener((view, position) -> {
            Package mItem = mMyCourseOnlyAdapter.getItem(position);
            mView.toSubjectListActivity(mItem.getId(), mItem.getTitle(), 1);
        });
        mTodayLiveAdapter.setOnItemClickListener((view, position, type) -> {
            Live mItem = mTodayLiveAdapter.getItem(position);
            mView.toLiveActivity(mItem.getId(), mItem.getCover(), mItem.getSubjectId());
        });

        mView.getTodayLive().setAdapter(mTodayLiveAdapter);
        mView.getMyCourse().setAdapter(mMyCourseAdapter);
        mView.getMyCourseOnlyRecyclerView().setAdapter(mMyCourseOnlyAdapter);
        // Only pull-to-refresh is enabled, and it reruns the whole refresh, including the login
        // check.
        mView.getRefreshLayout().setEnableLoadMore(false);
        mView.getRefreshLayout().setOnRefreshListener(refreshlayout -> refresh());

        mPackageAdapter = new HomePackageAdapter(mView.getActivity(), mInteractor);
        mPackageAdapter.setOnItemClickListener(((view, position) -> {
            Package item = mPackageAdapter.getItem(position);
            mView.toPackageInfoActivity(item.getId());
        }));

        // The recommended block starts hidden; the guest branch of initCache, loadDone or
        // initPackageData shows it later.
        mView.getRecommendPackageLayout().setVisibility(View.GONE);
        mView.getPackageRecyclerView().setAdapter(mPackageAdapter);
        // The loading indicator is hidden by loadDone's final pass, which the guest path also
        // reaches through initCache.
        mView.showLoading();
        refresh();

    }

    /**
     * Guests get only the recommended packages. Logged-in users get four counted requests plus the
     * TIC login; the resume-card request inside initUserData is not counted.
     */
    public void refresh() {
        if (!initCache()) {//未登录
            initPackageData();
            return;
        }
        initUserData();
        initTodayLive();
        initMyPackage();
        initMyCourse();
        loginTIC();

    }

    /**
     * The listener is added on every call, including calls made from its own expiry callback. A
     * token is requested only when the manager has no user info or no user id.
     */
    private void loginTIC() {
        TICManager manager = BaseApplication.getApplication().getTICManager();
        manager.addIMStatusListener(TICStatusListener);
        if (manager.getUserInfo() == null ||
                StringUtil.isNullString(manager.getUserInfo().getUserId())) {
            mInteractor.getTIMToken(new BaseSubscribe<Response<User>>() {
                @Override
                public void onSuccess(Response<User> userResponse) {
                    int recode = userResponse.getRecode();
                    String msg = userResponse.getMsg();
                    // The onError called here is the BaseSubscribe default, because this
                    // subscriber does not override it; loginTIC is not counted, so no loadDone is
                    // due.
                    if (!userResponse.isSuccess()) {
                        onError(null);
                        BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                        return;
                    }

                    Map map = (Map<String, Object>) userResponse.getData();
                    User user = BeanUtil.getInstance().map2Bean(map, User.class);
                    // The signature and user id are stored in preferences before the login is
                    // attempted, so they are kept even if the login fails.
                    PreferenceUtils.getInstance().setTICToken(user.getUserSig());
                    PreferenceUtils.getInstance().setSettingString("TICUserId", user.getUserId());
                    // Both login outcomes are only logged; the screen does not change on either.
                    manager.login(user.getUserId(), user.getUserSig(), new TICManager.TICCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            LogUtils.d(TAG, "TIC Login onSuccess: " + o);
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            LogUtils.d(TAG, "TIC Login onError: " +
                                    " module:" + module + " errCode:" + errCode + " msg:" + errMsg);
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns false when no token is stored. In that case it resets the header and counters to
     * guest values and hides the personal sections. Otherwise it shows the name, icon and mobile
     * cached by an earlier initUserData.
     */
    public boolean initCache() {
        boolean isLogin = true;
        if (StringUtil.isNullString(PreferenceUtils.getInstance(BaseApplication.getContext()).getSettingToken())) {
            mView.getSettingBtn().setVisibility(View.GONE);
            ImageUtil.setImageUrlForIcon("", mView.getUserIcon());
            mView.getUserNameTextView().setText("登录/注册");
            mView.getAccountTextView().setText("快速登录 多端同步");
            mView.getAccountTag().setVisibility(View.GONE);
            mView.getStudyTimeTextView().setText("0");
            mView.getCourseCountTextView().setText("0");
            mView.getRecommendPackageLayout().setVisibility(View.VISIBLE);
            mView.getTodayLiveLayout().setVisibility(View.GONE);
            mView.getMyCourseLayout().setVisibility(View.GONE);
            mView.getMyCourseOnlyLayout().setVisibility(View.GONE);
            // The personal lists are emptied before loadDone, which sets the sections from them.
            mTodayLiveAdapter.clear();
            mMyCourseAdapter.clear();
            mMyCourseOnlyAdapter.clear();
            // The increment pairs with the loadDone call below, leaving the counter unchanged, so
            // the visibility pass runs at once when no request is pending. With the token absent,
            // loadDone skips initPackageData and refresh calls it instead.
            mRequestNum++;
            loadDone();
            isLogin = false;//未登录
        } else {
            mView.getSettingBtn().setVisibility(View.VISIBLE);
            mView.getAccountTag().setVisibility(View.VISIBLE);
            PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
            ImageUtil.setImageUrlForIcon(preferenceUtils.getSettingIcon(), mView.getUserIcon());
            mView.getUserNameTextView().setText(preferenceUtils.getSettingUserName());
            mView.getAccountTextView().setText(preferenceUtils.getSettingMobile());
        }
        return isLogin;
    }

    @Override
    public void initUserData() {
        // This one count covers only getScheduleInfo. courseContinue below never calls loadDone,
        // so the resume card can update after loading has ended.
        mRequestNum++;
        mInteractor.getScheduleInfo(new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> userResponse) {
                int recode = userResponse.getRecode();
                String msg = userResponse.getMsg();
                if (!userResponse.isSuccess()) {
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }

                // A single payload holds both parts: the nested "userInfo" map becomes the
                // profile, and the top-level map supplies the study time and course count.
                Map map = (Map<String, Object>) userResponse.getData();
                Map map2 = (Map<String, Object>) map.get("userInfo");
                User user = BeanUtil.getInstance().map2Bean(map2, User.class);
                User scheduleInfo = BeanUtil.getInstance().map2Bean(map, User.class);

                mView.getStudyTimeTextView().setText(String.valueOf(scheduleInfo.getAll()));
                mView.getCourseCountTextView().setText(String.valueOf(scheduleInfo.getCourseNum()));

                // Only the two counters on screen are updated here. The name, icon and mobile are
                // written to preferences and shown by initCache on the next refresh.
                PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(BaseApplication.getContext());
                preferenceUtils.setSettingId(user.getId());
                preferenceUtils.setSettingWechatUnionid(user.getUnionId());
                preferenceUtils.setSettingQQ(user.getQQ());
                preferenceUtils.setSettingIcon(user.getIcon());
                preferenceUtils.setSettingUserName(user.getNickName());
                preferenceUtils.setSettingMobile(user.getMobile());

                loadDone();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadDone();
            }
        });

        mInteractor.courseContinue(new BaseSubscribe<Response<Course>>() {
            @Override
            public void onSuccess(Response<Course> userResponse) {
                // A failed response or an unparsable payload goes to the default onError, and the
                // resume card keeps its current visibility.
                if (!userResponse.isSuccess()) {
                    onError(null);
                    return;
                }
                Course oldItem;
                // Any cast or mapping exception, for example data that is not a map, is caught so
                // that it cannot escape the callback.
                try {
                    Map map = (Map<String, Object>) userResponse.getData();
                    Map map2 = (Map<String, Object>) map.get("dataInfo");
                    oldItem = BeanUtil.getInstance().map2Bean(map2, Course.class);
                } catch (Exception e) {
                    onError(null);
                    return;
                }
                // A null or zero live id means there is no lesson to resume, so the card is
                // hidden.
                if (oldItem.getLiveId() == null || oldItem.getLiveId() == 0) {
                    mView.getContinueLayout().setVisibility(View.GONE);
                } else {
                    mView.getContinueLayout().setVisibility(View.VISIBLE);
                    ImageUtil.setImageUrlForSimpleDraweeView(oldItem.getLiveCover(),
                            (SimpleDraweeView) mView.getContinueLayout().findViewById(R.id.img_cover));

                    ((TextView) mView.getContinueLayout().findViewById(R.id.txt_package_name)).setText(oldItem.getCourseName());
                    ((TextView) mView.getContinueLayout().findViewById(R.id.txt_next_course)).setText(oldItem.getLiveName());

                    // throttleFirst passes the first tap in each 500 ms window and drops the rest,
                    // so a quick double tap opens the live screen once.
                    RxView.clicks(mView.getContinueLayout())
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(aVoid -> mView.toLiveActivity(oldItem.getSubjectId(),
                                    oldItem.getLiveName(), oldItem.getPackageId(),
                                    oldItem.getCourseId(), oldItem.getLiveId(), oldItem.getWatchedSecond()));
                }
            }
        });
    }

    @Override
    public void initTodayLive() {
        mRequestNum++;
        mInteractor.getOwnLiveList(new BaseSubscribe<Response<Live>>() {
            @Override
            public void onSuccess(Response<Live> listResponse) {
                int recode = listResponse.getRecode();
                String msg = listResponse.getMsg();
                if (!listResponse.isSuccess()) {
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }

                Map map = (Map<String, Object>) listResponse.getData();
                List list = (List) map.get("dataList");
                // The adapter is cleared first, so a null or empty dataList leaves the section
                // empty instead of keeping the items from the last refresh.
                mTodayLiveAdapter.clear();
                if (list != null) {
                    if (list.size() != 0) {
                        List<Live> listTemp = BeanUtil.getInstance().map2BeanForList(list, Live.class);
                        Iterator<Live> iterator = listTemp.iterator();
                        while (iterator.hasNext()) {
                            Live tempItem = iterator.next();
                            // Only entries whose type is 2 survive. For example, returned types 1,
                            // 2, 2 leave two items, and the section shows if at least one remains.
                            if (tempItem.getType() != 2) {//不是直播类型 移除
                                iterator.remove();
                            }
                        }
                        mTodayLiveAdapter.setData(listTemp);
                    }
                }
                mTodayLiveAdapter.notifyDataSetChanged();
                // loadDone runs after notifyDataSetChanged, because its visibility pass reads
                // getItemCount from this adapter.
                loadDone();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadDone();
            }
        });
    }

    @Override
    public void initMyPackage() {
        mRequestNum++;
        mInteractor.getPackageOwnList(null, null, new BaseSubscribe<Response<Package>>() {
            @Override
            public void onSuccess(Response<Package> listResponse) {
                int recode = listResponse.getRecode();
                String msg = listResponse.getMsg();
                if (!listResponse.isSuccess()) {
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }

                Map map = (Map<String, Object>) listResponse.getData();
                List list = (List) map.get("dataList");
                // Clearing before the null and size checks means an empty reply empties the
                // section rather than leaving stale packages.
                mMyCourseAdapter.clear();
                if (list != null) {
                    if (list.size() != 0) {
                        List<Package> listTemp = BeanUtil.getInstance().map2BeanForList(list, Package.class);
                        mMyCourseAdapter.setData(listTemp);
                    }
                }
                mMyCourseAdapter.notifyDataSetChanged();
                loadDone();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadDone();
            }
        });
    }

    @Override
    public void initMyCourse() {
        mRequestNum++;
        mInteractor.getOwnCourseList(null, null, new BaseSubscribe<Response<Course>>() {
            @Override
            public void onSuccess(Response<Course> listResponse) {
                int recode = listResponse.getRecode();
                String msg = listResponse.getMsg();
                if (!listResponse.isSuccess()) {
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }

                Map map = (Map<String, Object>) listResponse.getData();
                List list = (List) map.get("dataList");
                mMyCourseOnlyAdapter.clear();
                if (list != null) {
                    if (list.size() != 0) {
                        // The entries are mapped as Package, the item type MyCourseAdapter holds,
                        // even though the response is typed for Course.
                        List<Package> listTemp = BeanUtil.getInstance().map2BeanForList(list, Package.class);
                        mMyCourseOnlyAdapter.setData(listTemp);
                    }
                }
                mMyCourseOnlyAdapter.notifyDataSetChanged();
                loadDone();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadDone();
            }
        });
    }

    /**
     * Recommended packages, shown to guests and to logged-in users with nothing in all three
     * personal lists.
     */
    private HomePackageAdapter mPackageAdapter;

    /**
     * Not counted in mRequestNum and never calls loadDone. A success clears and refills the
     * adapter and shows the recommended block, and a failure leaves both as they were.
     */
    public void initPackageData() {
        mInteractor.getPackageList(null, 0, 0, 1, 3,
                new BaseSubscribe<Response<Package>>() {
                    @Override
                    public void onSuccess(Response<Package> homePackageResponse) {
                        if (!homePackageResponse.isSuccess()) {
                            onError(null);
                            return;
                        }


                        Map map = (Map<String, Object>) homePackageResponse.getData();
                        List list = (List) map.get("dataList");
                        mPackageAdapter.clear();
                        if (list != null) {
                            if (list.size() != 0) {
                                List<Package> listTemp = BeanUtil.getInstance().map2BeanForList(list, Package.class);
                                mPackageAdapter.setData(listTemp);
                            }
                        }

                        mPackageAdapter.notifyDataSetChanged();
                        mView.getRecommendPackageLayout().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void loadDone() {
        // The decrement happens before the test. For example, with four requests started, the
        // first three replies bring the count to 3, 2 and 1 and change nothing; the fourth brings
        // it to 0 and runs the pass. The <= also lets a count below zero run it.
        if (--mRequestNum <= 0) {
            // Each section is shown only if its adapter has items, and any non-empty section hides
            // the recommended block.
            if (mTodayLiveAdapter.getItemCount() == 0) {
                mView.getTodayLiveLayout().setVisibility(View.GONE);
            } else {
                mView.getTodayLiveLayout().setVisibility(View.VISIBLE);
                mView.getRecommendPackageLayout().setVisibility(View.GONE);
            }

            if (mMyCourseAdapter.getItemCount() == 0) {
                mView.getMyCourseLayout().setVisibility(View.GONE);
            } else {
                mView.getMyCourseLayout().setVisibility(View.VISIBLE);
                mView.getRecommendPackageLayout().setVisibility(View.GONE);
            }

            if (mMyCourseOnlyAdapter.getItemCount() == 0) {
                mView.getMyCourseOnlyLayout().setVisibility(View.GONE);
            } else {
                mView.getMyCourseOnlyLayout().setVisibility(View.VISIBLE);
                mView.getRecommendPackageLayout().setVisibility(View.GONE);
            }


            // Example: today live has 0 items, packages 0 and courses 0, with a token stored. This
            // branch then fetches recommendations and shows the block. If any count is 1 or more,
            // the block is hidden.
            if (mTodayLiveAdapter.getItemCount() == 0 && mMyCourseAdapter.getItemCount() == 0 &&
                    mMyCourseOnlyAdapter.getItemCount() == 0) {//没有购买课程
                if (!StringUtil.isNullString(PreferenceUtils.getInstance().getSettingToken())) {
                    initPackageData();
                }
                mView.getRecommendPackageLayout().setVisibility(View.VISIBLE);
            } else {
                mView.getRecommendPackageLayout().setVisibility(View.GONE);
            }

            // The refresh animation and the loading indicator both end here, and only once every
            // counted request has reported back.
            mView.getRefreshLayout().finishRefresh();
            mView.hideLoading();
        }
    }
}
