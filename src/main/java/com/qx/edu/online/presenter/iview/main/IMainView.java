/*
 * Main page contract that hands back the bottom navigation bar, the view pager and the list of
 * fragments for the main screen.
 */
package com.qx.edu.online.presenter.iview.main;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.qx.edu.online.presenter.iview.base.IBaseView;

import java.util.List;

/**
 * 主页面接口
 */
public interface IMainView extends IBaseView {

    BottomNavigationBar getBottomNavigationBar();

    ViewPager getViewPager();

    List<Fragment> getFragments();

}
