/*
 * Supplies a Dagger graph with the PackageListActivity passed to the constructor and a
 * PackageListPresenter built from that activity and a UserInteractor, which this module does not
 * provide itself.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.PackageListActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.pack.PackageListPresenter;

import dagger.Provides;

@dagger.Module
public class PackageListModule {
    /**
     * Kept for the module's lifetime; provideActivity returns this same instance on every call.
     */
    private PackageListActivity mActivity;

    public PackageListModule(PackageListActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    PackageListActivity provideActivity() {
        return mActivity;
    }

    @Provides
    PackageListPresenter providePresenter(PackageListActivity activity, UserInteractor interactor) {
        return new PackageListPresenter(activity, interactor);
    }
}
