/*
 * Builds the "mine" page: user header, study time and course count, live and course lists, plus
 * buttons for settings, orders, cache, FAQ and sharing. onCreateView inflates the layout once into
 * mMainView. initUI then injects MinePresenter through Dagger, binds the views, calls the
 * presenter's initUI and attaches click handlers. The presenter reaches the views through the
 * IMineView getters and calls back into the to...Activity methods to open other screens. A
 * "loginEvent" message on EventBus makes the presenter refresh, and every onResume asks it to
 * update cache data.
 */
package com.qx.edu.online.fragment.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.download.MyCacheActivity;
import com.qx.edu.online.activity.faq.FAQActivity;
import com.qx.edu.online.activity.live.TICActivity;
import com.qx.edu.online.activity.order.MyOrderActivity;
import com.qx.edu.online.activity.pack.PackageInfoActivity;
import com.qx.edu.online.activity.pack.PackageInfoPurchasedActivity;
import com.qx.edu.online.activity.pack.SubjectListActivity;
import com.qx.edu.online.activity.user.setting.SettingActivity;
import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.event.MessageEvent;
import com.qx.edu.online.common.util.share.ShareUtil;
import com.qx.edu.online.fragment.base.BaseFragment;
import com.qx.edu.online.pcomponent.mine.DaggerMineComponent;
import com.qx.edu.online.pmodule.mine.MineModule;
import com.qx.edu.online.presenter.iview.main.mine.IMineView;
import com.qx.edu.online.presenter.presenter.main.mine.MinePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的页面
 */
public class MineFragment extends BaseFragment implements IMineView {

    private static final String TAG = "MineFragment";

    /**
     * Filled by setupActivityComponent and null before initUI runs, so nothing may call the
     * presenter earlier.
     */
    @Inject
    MinePresenter mPresenter;

    //进入个人设置Activity
    RelativeLayout mSettingBtn;

    //进入订单Activity
    LinearLayout mMyOrderBtn;

    //进入缓存Activity
    LinearLayout mMyCacheBtn;

    //进入FAQActivity
    LinearLayout mQuestionBtn;

    //分享
    LinearLayout mShareBtn;

    //用户头像
    SimpleDraweeView mUserIcon;

    RecyclerView mTodayLive; //直播课程recyclerView

    RecyclerView mMyCourse;  //我的课程recyclerView

    RecyclerView mMyCourseOnly;  //专辑课程recyclerView

    RecyclerView mPackageRecyclerView; //推荐课程recyclerView

    TextView mUserName;     //姓名

    TextView mAccount;      //账号

    TextView mAccountTag; //账号类型

    TextView mStudyTime;    //学习时长

    TextView mCourseCount; //课程数量

    /**
     * Exposed to the presenter through getRefreshLayout.
     */
    SmartRefreshLayout mRefreshLayout;

    LinearLayout mTodayLiveLayout;

    LinearLayout mMyCourseLayout;

    LinearLayout mMyCourseLayoutOnly; //我的课程-套餐

    /**
     * The presenter reaches this through getRecommendPackageLayout, not a getter matching the
     * field name.
     */
    LinearLayout mRecommendCourseLayout;

    LinearLayout mContinueLayout; //持续学习


    /**
     * Registration sits in onCreate and onDestroy, not in the view callbacks, so events arrive for
     * the fragment's whole life. EventBus throws if one subscriber registers twice, so this must
     * stay paired with the unregister in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mMainView is kept across calls so the layout is inflated once. initUI still runs on
        // every call, which repeats injection, binding and click subscriptions each time.
        if (mMainView == null) {
            mMainView = inflater.inflate(getLayoutId(), container, false);
        }
        // Built from the hosting activity. The settings-related click handlers use it for their
        // permission requests.
        mRxPermissions = new RxPermissions(getActivity());
        initUI(mMainView);
        return mMainView;
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected void initUI(View contentView) {
        // Order matters: injection must come before mPresenter.initUI, and binding must come
        // before both the presenter call and setOnClick, because RxView.clicks needs non-null
        // views.
        setupActivityComponent(BaseApplication.getApplication().getAppComponent());
        ButterKnife.bind(this, contentView);
        mPresenter.initUI();
        setOnClick();
    }

    // This method will be called when a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(MessageEvent MessageEvent) {
        // Only a message whose "event" entry reads "loginEvent" triggers refresh; any other event
        // is ignored. ThreadMode.MAIN delivers it on the UI thread.
        if (MessageEvent.getMessage().get("event").getAsString().equals("loginEvent"))
            mPresenter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so cache info is updated each time the page comes back into view.
        mPresenter.initCache();//更新缓存信息
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    protected void setupActivityComponent(AppComponent appComponent) {
        // MineModule receives this fragment, and inject assigns the @Inject field mPresenter.
        DaggerMineComponent.builder()
                .appComponent(appComponent)
                .mineModule(new MineModule(this))
                .build().inject(this);
    }

    @Override
    protected void setOnClick() {
        // throttleFirst passes the first click and drops further clicks within 500 ms, so taps at
        // 0, 200 and 600 ms give two navigations. RxPermissions emits true only when all three
        // permissions are granted, and toSettingActivity then also checks tokenVerify.
        RxView.clicks(mSettingBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(a -> mRxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) toSettingActivity();
                        }));

        // The avatar, user name and account text all repeat the settings-button flow exactly.
        RxView.clicks(mUserIcon).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(a -> mRxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) toSettingActivity();
                        }));


        RxView.clicks(mUserName).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(a -> mRxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) toSettingActivity();
                        }));


        RxView.clicks(mAccount).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(a -> mRxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) toSettingActivity();
                        }));


        // The tokenVerify check comes before opening the order list. toMyOrderActivity repeats the
        // check itself.
        RxView.clicks(mMyOrderBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(a -> {
                    if (tokenVerify()) {
                        toMyOrderActivity();
                    }
                });

        // toMyCacheActivity has no check of its own, so this handler is its only tokenVerify gate.
        RxView.clicks(mMyCacheBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(a -> {
                    if (tokenVerify()) {
                        toMyCacheActivity();
                    }
                });

        // FAQ opens without any token or permission check.
        RxView.clicks(mQuestionBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(a -> toFAQActivity());

        // Shares a fixed title, description and download address through ShareUtil, with no login
        // check.
        RxView.clicks(mShareBtn).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(a -> ShareUtil
                        .shareUrl("示范学堂", "提供专业注册安全工程考试培训服务",
                                "", "http://www.demo-academy.example/personal/appDownLoad"));

    }

    /**
     * Each getter returns the bound view as-is, so it yields null before bind or after unbind.
     */
    @Override
    public RecyclerView getTodayLive() {
        return mTodayLive;
    }

    @Override
    public RecyclerView getMyCourse() {
        return mMyCourse;
    }

    @Override
    public TextView getUserNameTextView() {
        return mUserName;
    }

    @Override
    public TextView getAccountTextView() {
        return mAccount;
    }

    @Override
    public TextView getStudyTimeTextView() {
        return mStudyTime;
    }

    @Override
    public TextView getCourseCountTextView() {
        return mCourseCount;
    }

    @Override
    public SimpleDraweeView getUserIcon() {
        return mUserIcon;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public TextView getAccountTag() {
        return mAccountTag;
    }

    public void toSettingActivity() {
        // If tokenVerify returns false, no activity is started here.
        if (tokenVerify()) {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        }
    }

    public void toMyOrderActivity() {
        if (tokenVerify()) {
            Intent intent = new Intent(getActivity(), MyOrderActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void toPackageInfoActivity(int packageId) {
        Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
        // The package id travels under the "id" key, the same key the live and purchased-package
        // screens use.
        intent.putExtra("id", packageId);
        startActivity(intent);
    }

    @Override
    public void toSubjectListActivity(int packageId, String packageTitle, int type) {
        // The package id, title and type go under "id", "title" and "type". The receiving screen
        // must read these keys.
        Intent intent = new Intent(getActivity(), SubjectListActivity.class);
        intent.putExtra("id", packageId);
        intent.putExtra("title", packageTitle);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Unlike orders and cache, this opens without tokenVerify.
     */
    public void toFAQActivity() {
        Intent intent = new Intent(getActivity(), FAQActivity.class);
        startActivity(intent);
    }

    @Override
    public RecyclerView getPackageRecyclerView() {
        return mPackageRecyclerView;
    }

    @Override
    public LinearLayout getTodayLiveLayout() {
        return mTodayLiveLayout;
    }

    @Override
    public LinearLayout getMyCourseLayout() {
        return mMyCourseLayout;
    }

    @Override
    public LinearLayout getRecommendPackageLayout() {
        return mRecommendCourseLayout;
    }

    @Override
    public void toLiveActivity(int liveId, String cover, int subjectId) {
        // The extras are stored as follows: liveId under "id", cover under "cover", and subjectId
        // under "subjectId". Any reader of this intent must use these keys.
        Intent intent = new Intent(getActivity(), TICActivity.class);
        intent.putExtra("id", liveId);
        intent.putExtra("cover", cover);
        intent.putExtra("subjectId", subjectId);
        startActivity(intent);
    }

    public void toMyCacheActivity() {
        // This method has no token check of its own, so callers must gate it themselves, as the
        // click handler does.
        Intent intent = new Intent(getActivity(), MyCacheActivity.class);
        startActivity(intent);
    }

    @Override
    public RelativeLayout getSettingBtn() {
        return mSettingBtn;
    }

    @Override
    public LinearLayout getMyCourseOnlyLayout() {
        return mMyCourseLayoutOnly;
    }

    @Override
    public RecyclerView getMyCourseOnlyRecyclerView() {
        return mMyCourseOnly;
    }

    @Override
    public ViewGroup getContinueLayout() {
        // The field is a LinearLayout but is handed out as a ViewGroup, so the presenter sees only
        // ViewGroup methods.
        return mContinueLayout;
    }

    @Override
    public void toLiveActivity(int id, String liveName, int packageId, int courseId, int liveId, int watchedSecond) {
        // This overload opens the purchased-package screen with "page" fixed at 1. The int
        // arguments go under the extra keys of the same names.
        Intent intent = new Intent(getActivity(), PackageInfoPurchasedActivity.class);
        // id and liveId are separate int extras. Swapping the arguments would compile but send the
        // wrong ids.
        intent.putExtra("id", id);
        intent.putExtra("page", 1);
        intent.putExtra("liveId", liveId);
        intent.putExtra("packageId", packageId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("watchedSecond", watchedSecond);
        startActivity(intent);
    }
}
