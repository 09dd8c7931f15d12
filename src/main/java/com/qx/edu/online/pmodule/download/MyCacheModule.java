/*
 * Supplies the graph with its MyCacheActivity and with a MyCachePresenter built from that activity
 * and a UserInteractor. The UserInteractor must come from another part of the graph, because this
 * module does not provide it.
 */
package com.qx.edu.online.pmodule.download;

import com.qx.edu.online.activity.download.MyCacheActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.download.MyCachePresenter;

import dagger.Provides;

@dagger.Module
public class MyCacheModule {
    /**
     * Returned unchanged by provideActivity. The factory's check rejects it if it is null.
     */
    private MyCacheActivity mActivity;

    public MyCacheModule(MyCacheActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Provides
    MyCacheActivity provideActivity() {
        return mActivity;
    }

    @Provides
    MyCachePresenter providePresenter(MyCacheActivity activity, UserInteractor interactor) {
        return new MyCachePresenter(activity, interactor);
    }
}
