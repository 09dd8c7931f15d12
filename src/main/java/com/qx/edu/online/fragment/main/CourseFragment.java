/*
 * Shows the course tab: a tab indicator above a view pager, with the injected CoursePresenter
 * setting up both through the getters. The fragment is registered on EventBus from onCreate to
 * onDestroy. It keeps one root view across view recreations, and on each onCreateView it injects
 * the presenter, binds the views, offsets the indicator for the status bar once and then asks the
 * presenter to build the UI. The presenter's navigation calls open package or course detail
 * screens by id.
 */
package com.qx.edu.online.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.course.CourseInfoActivity;
import com.qx.edu.online.activity.pack.PackageInfoActivity;
import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.event.MessageEvent;
import com.qx.edu.online.common.util.activity.SystemUtil;
import com.qx.edu.online.fragment.base.BaseFragment;
import com.qx.edu.online.pcomponent.course.DaggerCourseComponent;
import com.qx.edu.online.pmodule.course.CourseModule;
import com.qx.edu.online.presenter.iview.main.course.ICourseView;
import com.qx.edu.online.presenter.presenter.main.course.CoursePresenter;
import com.tbruyelle.rxpermissions.RxPermissions;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends BaseFragment implements ICourseView {
    private final static String TAG = "CourseFragment";
//需要的View----------------------------

    MagicIndicator mMagicIndicator;
    ViewPager mViewPager;

    //注入---------------------
    @Inject
    CoursePresenter mPresenter;

    private MagicIndicator mAdjustedIndicator;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件总线
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销事件总线

        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mMainView outlives the fragment's view while the fragment itself lives, so returning to
        // this tab reuses the first inflated layout.
        if (mMainView == null) {
            mMainView = inflater.inflate(getLayoutId(), container, false);
        }
        mRxPermissions = new RxPermissions(getActivity());
        initUI(mMainView);
        return mMainView;
    }


    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Override
    protected void initUI(View view) {
        // Injection has to come before mPresenter.initUI() below, or mPresenter would still be
        // null; a new component is built on every call.
        setupActivityComponent(BaseApplication.getApplication().getAppComponent());
        ButterKnife.bind(this, view);
        // Because the root view is reused, ButterKnife binds the same indicator each time. The
        // identity check keeps the status-bar offset from being added twice: with a 72px status
        // bar, a 120px height becomes 192 once and not 264 on a second pass.
        if (mMagicIndicator != mAdjustedIndicator) {
            mMagicIndicator.setPadding(0, SystemUtil.getStatusBarHeight(getContext()), 0, 0);
            mMagicIndicator.getLayoutParams().height += SystemUtil.getStatusBarHeight(getContext());
            mAdjustedIndicator = mMagicIndicator;
        }
        mPresenter.initUI();
        setOnClick();
    }


    /**
     * 接收登录成功的通知
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(MessageEvent messageEvent) {
        // Events whose "event" value is not "loginEvent" return here; a matching event also leads
        // to no further action.
        if (!messageEvent.getMessage().get("event").getAsString().equals("loginEvent")) {
            return;
        }
    }

    protected void setupActivityComponent(AppComponent appComponent) {
        // Combines the app-wide component with a CourseModule holding this view; inject() then
        // fills mPresenter.
        DaggerCourseComponent
                .builder()
                .appComponent(appComponent)
                .courseModule(new CourseModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setOnClick() {

    }

    @Override
    public MagicIndicator getMagicIndicator() {
        return mMagicIndicator;
    }

    @Override
    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public void toPackageInfoActivity(int id) {
        PackageInfoActivity.startActivity(getContext(),id);
    }

    @Override
    public void toCourseInfoActivity(int id) {
        CourseInfoActivity.startActivity(getContext(),id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }
}
