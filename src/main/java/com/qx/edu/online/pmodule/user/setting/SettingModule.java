/*
 * Dagger module for the settings screen that keeps the SettingActivity given at construction,
 * supplies it, and builds a SettingPresenter from it and a UserInteractor resolved elsewhere in
 * the graph.
 */
package com.qx.edu.online.pmodule.user.setting;

import com.qx.edu.online.activity.user.setting.SettingActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.user.setting.SettingPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingModule {
    private SettingActivity mActivity;
    public SettingModule(SettingActivity activity){
        this.mActivity = activity;
    }

    @Provides
    SettingActivity provideActivity(){
        return mActivity;
    }

    @Provides
    SettingPresenter providePresenter(SettingActivity activity, UserInteractor interactor){
        return new SettingPresenter(activity,interactor);
    }
}
