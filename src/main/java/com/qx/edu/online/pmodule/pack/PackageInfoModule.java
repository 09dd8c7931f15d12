/*
 * Keeps a PackageInfoActivity, given to the constructor, as a Dagger binding, and builds a
 * PackageInfoPresenter from it and a UserInteractor that the graph must bind outside this module.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.PackageInfoActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.pack.PackageInfoPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PackageInfoModule {

    private PackageInfoActivity mActivity;

    public PackageInfoModule(PackageInfoActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Provides
    PackageInfoActivity provideActivity() {
        return this.mActivity;
    }

    @Provides
    PackageInfoPresenter providePresenter(PackageInfoActivity activity, UserInteractor userInteractor) {
        // Every call makes a new presenter, and the module does not keep it.
        return new PackageInfoPresenter(activity, userInteractor);
    }
}
