/*
 * Dagger module for the mobile-binding screen: it keeps the activity given to its constructor and
 * returns it on request, and builds the screen's presenter from that activity plus a
 * UserInteractor bound elsewhere in the graph.
 */
package com.qx.edu.online.pmodule.user.bind;

import com.qx.edu.online.activity.user.bind.MobileBindActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.user.bind.MobileBindPresenter;

import dagger.Provides;

@dagger.Module
public class MobileBindModule {

    private MobileBindActivity mActivity;

    public MobileBindModule(MobileBindActivity activity) {
        mActivity = activity;
    }

    @Provides
    MobileBindActivity provideActivity() {
        return mActivity;
    }

    /**
     * There is no scope annotation here, so every call constructs a new presenter.
     */
    @Provides
    MobileBindPresenter providePresenter(MobileBindActivity activity, UserInteractor interactor) {
        return new MobileBindPresenter(activity, interactor);
    }
}
