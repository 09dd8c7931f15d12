/*
 * Gives the graph the DownloadSelectActivity the module was built around, and a
 * DownloadSelectPresenter that combines that activity with a UserInteractor. This module does not
 * provide the UserInteractor, so another part of the graph must.
 */
package com.qx.edu.online.pmodule.download;

import com.qx.edu.online.activity.download.DownloadSelectActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.download.DownloadSelectPresenter;

import dagger.Provides;

@dagger.Module
public class DownloadSelectModule {
    /**
     * Fixed at construction and returned as-is by provideActivity. A null value is rejected later
     * by the factory's check.
     */
    private DownloadSelectActivity mActivity;

    public DownloadSelectModule(DownloadSelectActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Provides
    DownloadSelectActivity provideActivity() {
        return mActivity;
    }

    @Provides
    DownloadSelectPresenter providePresenter(DownloadSelectActivity activity, UserInteractor interactor) {
        return new DownloadSelectPresenter(activity, interactor);
    }
}
