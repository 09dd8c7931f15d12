/*
 * Holds a PackageInfoPurchasedActivity, given at construction, as a Dagger binding. It also builds
 * a PackageInfoPurchasedPresenter from that activity and a UserInteractor, which this module does
 * not bind, so the graph must supply it from another module.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.PackageInfoPurchasedActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.pack.PackageInfoPurchasedPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PackageInfoPurchasedModule {

    private PackageInfoPurchasedActivity mActivity;

    public PackageInfoPurchasedModule(PackageInfoPurchasedActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Provides
    PackageInfoPurchasedActivity provideActivity() {
        return this.mActivity;
    }

    @Provides
    PackageInfoPurchasedPresenter providePresenter(PackageInfoPurchasedActivity activity, UserInteractor userInteractor) {
        // A new presenter is created on each call, and the module keeps no reference to it.
        return new PackageInfoPurchasedPresenter(activity, userInteractor);
    }
}
