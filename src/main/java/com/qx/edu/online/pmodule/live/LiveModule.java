/*
 * Hands the injector the LiveActivity given at construction, and builds a LivePresenter from that
 * activity and a UserInteractor that the injector supplies from elsewhere.
 */
package com.qx.edu.online.pmodule.live;

import com.qx.edu.online.activity.live.LiveActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.live.LivePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class LiveModule {
    private LiveActivity mActivity;

    public LiveModule(LiveActivity activity) {
        mActivity = activity;
    }

    @Provides
    LiveActivity provideActivity(){
        return mActivity;
    }

    @Provides
    LivePresenter providePresenter(LiveActivity activity, UserInteractor interactor){
        // A new presenter is made on every call, and the module keeps no reference to it.
        return new LivePresenter(activity, interactor);
    }
}
