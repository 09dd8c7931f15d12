/*
 * Keeps a BuyPackageActivity, given to the constructor, as a Dagger binding, and makes a
 * BuyPackagePresenter from it and a UserInteractor that this module does not bind itself.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.BuyPackageActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.pack.BuyPackagePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class BuyPackageModule {

    private BuyPackageActivity mActivity;

    public BuyPackageModule(BuyPackageActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Provides
    BuyPackageActivity provideActivity() {
        return this.mActivity;
    }

    @Provides
    BuyPackagePresenter providePresenter(BuyPackageActivity activity, UserInteractor userInteractor) {
        // A new presenter is made on every call, and the module holds no reference to it
        // afterwards.
        return new BuyPackagePresenter(activity, userInteractor);
    }
}
