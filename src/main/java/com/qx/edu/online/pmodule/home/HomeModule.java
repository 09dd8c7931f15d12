/*
 * Gives the graph the HomeFragment passed in at construction, and a HomePresenter built from that
 * fragment and a UserInteractor. This module does not provide the UserInteractor, so another part
 * of the graph must.
 */
package com.qx.edu.online.pmodule.home;

import com.qx.edu.online.fragment.main.HomeFragment;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.main.home.HomePresenter;

import dagger.Provides;

@dagger.Module
public class HomeModule {
    /**
     * Holds the HomeFragment, returned unchanged by provideActivity. A null value fails the
     * factory's check.
     */
    private HomeFragment mActivity;

    public HomeModule(HomeFragment mActivity) {
        this.mActivity = mActivity;
    }

    @Provides
    HomeFragment provideActivity() {
        return mActivity;
    }

    @Provides
    HomePresenter providePresenter(HomeFragment activity, UserInteractor interactor) {
        return new HomePresenter(activity, interactor);
    }
}
