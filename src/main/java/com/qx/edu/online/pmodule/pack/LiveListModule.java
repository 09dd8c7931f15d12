/*
 * Holds one LiveListActivity, given at construction, as a Dagger binding, and joins it with a
 * UserInteractor bound elsewhere to make a LiveListPresenter.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.LiveListActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.pack.LiveListPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class LiveListModule {

    private LiveListActivity mActivity;

    public LiveListModule(LiveListActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Provides
    LiveListActivity provideActivity() {
        return this.mActivity;
    }

    @Provides
    LiveListPresenter providePresenter(LiveListActivity activity, UserInteractor userInteractor) {
        // Creates a fresh presenter per call and keeps no copy in the module.
        return new LiveListPresenter(activity, userInteractor);
    }
}
