/*
 * Hands the injector the TICActivity given at construction, and builds a TICPresenter from that
 * activity and a UserInteractor that the injector supplies from elsewhere.
 */
package com.qx.edu.online.pmodule.live;

import com.qx.edu.online.activity.live.TICActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.live.TICPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class TICModule {
    private TICActivity mActivity;
    
    public TICModule(TICActivity activity) {
        mActivity = activity;
    }

    @Provides
    TICActivity provideActivity(){
        return mActivity;
    }

    @Provides
    TICPresenter providePresenter(TICActivity activity, UserInteractor interactor){
        // A new presenter is made on every call, and the module keeps no reference to it.
        return new TICPresenter(activity, interactor);
    }
}
