/*
 * Hosts the app's main screen: a view pager of three fragments paired with a bottom navigation
 * bar. onCreate inflates the layout, marks the first-run preference as done and calls initUI.
 * initUI binds the views and builds the fragment list, then asks the injected presenter to set up
 * the UI. The pager, bar and fragment list are exposed through the IMainView getters, which is why
 * binding and initFragments come before mPresenter.initUI. The back key needs two presses within
 * two seconds to exit.
 */
package com.qx.edu.online.activity.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.util.activity.MyActivityManager;
import com.qx.edu.online.fragment.main.CourseFragment;
import com.qx.edu.online.fragment.main.HomeFragment;
import com.qx.edu.online.fragment.main.MineFragment;
import com.qx.edu.online.pcomponent.main.DaggerMainComponent;
import com.qx.edu.online.pmodule.main.MainModule;
import com.qx.edu.online.presenter.iview.main.IMainView;
import com.qx.edu.online.presenter.presenter.main.MainPresenter;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements IMainView {

    ViewPager mViewpager;
    BottomNavigationBar mBottomNavBar;

    /**
     * Null until initFragments runs; it then holds the home, course and mine fragments in that
     * order.
     */
    private List<Fragment> mFragments;

    @Inject MainPresenter mPresenter;

    /**
     * Time in milliseconds of the last back press that showed the exit prompt. It starts at 0, so
     * the first press always prompts.
     */
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mRxPermissions = new RxPermissions(this);
        // Every time the main screen is created, the first-launch flag is stored as false.
        PreferenceUtils.getInstance(this).setSettingIsFirst(false);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds this screen's Dagger component from the app-wide component and a MainModule
        // holding this activity, then injects mPresenter.
        DaggerMainComponent.builder().appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build().inject(this);
    }

    private void initFragments(){
        mFragments = new ArrayList<>();
        mFragments.add(HomeFragment.newInstance());
        mFragments.add(CourseFragment.newInstance());
        mFragments.add(MineFragment.newInstance());
    }

    @Override
    protected void initUI() {
        // Binding comes first because the view fields stay null until ButterKnife fills them, and
        // the presenter setup below runs after it.
        ButterKnife.bind(this);
        initFragments();
        mPresenter.initUI();
        setOnClick();
    }

    @Override
    protected void setOnClick() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // Example: a first press at t=10000 (mExitTime 0) shows the toast and stores
                // 10000. A second press at 11500 falls within 2000 ms, so this activity finishes
                // and MyActivityManager closes all tracked activities. A press at 12500 would
                // prompt again instead.
                if (System.currentTimeMillis() - mExitTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    this.finish();
                    MyActivityManager.getInstance().finishAll();
                }
                // Returning true consumes the back key, so the default handling does not close the
                // activity on the first press.
                return true;
            } catch (Exception e) {

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setCurrentPage(int position){
        // Smooth-scrolls the pager to the given page index.
        mViewpager.setCurrentItem(position, true);
    }

    @Override
    public BottomNavigationBar getBottomNavigationBar() {
        return mBottomNavBar;
    }

    @Override
    public ViewPager getViewPager() {
        return mViewpager;
    }

    @Override
    public List<Fragment> getFragments() {
        // Returns the live list rather than a copy; it is null if called before initUI.
        return mFragments;
    }
}
