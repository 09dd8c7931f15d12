/*
 * Home tab whose layout holds a pull-to-refresh container, banner, package list, live list,
 * advertising image and a continue section; the injected HomePresenter fills them through the
 * getters. The fragment is registered on EventBus from onCreate to onDestroy, and a login event
 * makes the presenter reload the continue section. The root view is inflated once and reused,
 * while injection, binding, presenter setup and click wiring run again on every onCreateView. The
 * navigation methods start activities with the ids passed in as intent extras.
 */
package com.qx.edu.online.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.main.MainActivity;
import com.qx.edu.online.activity.pack.BuyPackageActivity;
import com.qx.edu.online.activity.pack.PackageInfoActivity;
import com.qx.edu.online.activity.pack.PackageInfoPurchasedActivity;
import com.qx.edu.online.activity.pack.PackageListActivity;
import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.event.MessageEvent;
import com.qx.edu.online.fragment.base.BaseFragment;
import com.qx.edu.online.pcomponent.home.DaggerHomeComponent;
import com.qx.edu.online.pmodule.home.HomeModule;
import com.qx.edu.online.presenter.iview.main.home.IHomeView;
import com.qx.edu.online.presenter.presenter.main.home.HomePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements IHomeView {

//View---------------------------------

    SmartRefreshLayout mRefreshLayout;
    ConvenientBanner mBanner;
    RecyclerView mPackageRecyclerView;
    SimpleDraweeView mAdvertisingImg;
    RecyclerView mLiveRecyclerView;
    LinearLayout mLiveLayout;
    LinearLayout mCourseLayout;
    LinearLayout mViewMoreBtn;
    LinearLayout mContinueLayout;
    //注入---------------------
    @Inject
    HomePresenter mPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件总线
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first inflated layout is kept in mMainView and returned again when the view is
        // recreated.
        if (mMainView == null) {
            mMainView = inflater.inflate(getLayoutId(), container, false);
        }
        // initUI runs on each onCreateView, so a recreated view gets a new presenter, new bindings
        // and another click subscription.
        initUI(mMainView);
        return mMainView;
    }

    /**
     * 接收登录成功的通知
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(MessageEvent messageEvent) {
        // Events whose "event" value is not "loginEvent" are ignored.
        if (!messageEvent.getMessage().get("event").getAsString().equals("loginEvent")) {
            return;
        }
        // After login, only the continue section is requested again.
        mPresenter.initCourseContinue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销事件总线
        EventBus.getDefault().unregister(this);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initUI(View view) {
        // Must come before mPresenter.initUI(), which needs the injected presenter.
        setupActivityComponent(BaseApplication.getApplication().getAppComponent());
        ButterKnife.bind(this, view);
        mPresenter.initUI();
        setOnClick();
    }

    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setOnClick() {
        // throttleFirst passes the first click and drops any others within the next 500 ms; taps
        // at 0, 200 and 600 ms let through those at 0 and 600.
        RxView.clicks(mViewMoreBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> {

                    ((MainActivity) getActivity()).setCurrentPage(1);
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public ConvenientBanner getBanner() {
        return mBanner;
    }

    @Override
    public RecyclerView getPackageRecyclerView() {
        return mPackageRecyclerView;
    }

    @Override
    public RecyclerView getLiveRecyclerView() {
        return mLiveRecyclerView;
    }

    @Override
    public SimpleDraweeView getAdvertisingImg() {
        return mAdvertisingImg;
    }

    @Override
    public void toPackageInfoActivity(int id) {
        // The package id is passed under the "id" extra key.
        Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }


    @Override
    public LinearLayout getLiveLayout() {
        return mLiveLayout;
    }

    @Override
    public LinearLayout getCourseLayout() {
        return mCourseLayout;
    }

    @Override
    public ViewGroup getContinueLayout() {
        return mContinueLayout;
    }

    @Override
    public void toBuyPackageActivity(int id) {
        Intent intent = new Intent(getActivity(), BuyPackageActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Not part of IHomeView; opens the package list with no extras.
     */
    public void toPackageListActivity() {
        startActivity(new Intent(getContext(), PackageListActivity.class));
    }

    /**
     * @param id        id
     * @param liveName  课程名称
     * @param packageId 套餐id
     * @param courseId  课程id
     * @param liveId    直播id
     */
    @Override
    public void toLiveActivity(int id, String liveName, int packageId, int courseId, int liveId, int watchedSecond) {
        // Opens PackageInfoPurchasedActivity on page 1 with the live, package and course ids and
        // the watched seconds.
        Intent intent = new Intent(getActivity(), PackageInfoPurchasedActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("page", 1);
        intent.putExtra("liveId", liveId);
        intent.putExtra("packageId", packageId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("watchedSecond", watchedSecond);
        startActivity(intent);
    }
}
