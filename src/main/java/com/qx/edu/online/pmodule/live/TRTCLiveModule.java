/*
 * Hands the injector the TRTCLiveActivity given at construction, and builds a TRTCLivePresenter
 * from that activity and a UserInteractor that the injector supplies from elsewhere.
 */
package com.qx.edu.online.pmodule.live;

import com.qx.edu.online.activity.live.TRTCLiveActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.live.TRTCLivePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class TRTCLiveModule {
    private TRTCLiveActivity mActivity;
    
    public TRTCLiveModule(TRTCLiveActivity activity) {
        mActivity = activity;
    }

    @Provides
    TRTCLiveActivity provideActivity(){
        return mActivity;
    }

    @Provides
    TRTCLivePresenter providePresenter(TRTCLiveActivity activity, UserInteractor interactor){
        // A new presenter is made on every call, and the module keeps no reference to it.
        return new TRTCLivePresenter(activity, interactor);
    }
}
