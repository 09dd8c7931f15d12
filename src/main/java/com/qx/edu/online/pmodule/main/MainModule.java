/*
 * Hands the injector the MainActivity given at construction, and builds a MainPresenter from that
 * activity and a UserInteractor that the injector supplies from elsewhere.
 */
package com.qx.edu.online.pmodule.main;

import com.qx.edu.online.activity.main.MainActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.main.MainPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {
    private MainActivity mActivity;

    public MainModule(MainActivity activity) {
        mActivity = activity;
    }

    @Provides
    MainActivity provideActivity(){
        return mActivity;
    }

    @Provides
    MainPresenter providePresenter(MainActivity activity, UserInteractor interactor){
        // A new presenter is made on every call, and the module keeps no reference to it.
        return new MainPresenter(activity, interactor);
    }
}
