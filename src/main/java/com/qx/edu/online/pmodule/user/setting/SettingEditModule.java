/*
 * Dagger module for the settings edit screen that keeps the activity passed to its constructor,
 * supplies it, and builds a SettingEditPresenter from that activity and a UserInteractor resolved
 * elsewhere in the graph.
 */
package com.qx.edu.online.pmodule.user.setting;

import com.qx.edu.online.activity.user.setting.SettingEditActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.user.setting.SettingEditPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingEditModule {
    private SettingEditActivity mActivity;
    public SettingEditModule(SettingEditActivity activity){
        this.mActivity = activity;
    }

    @Provides
    SettingEditActivity provideActivity(){
        return mActivity;
    }

    @Provides
    SettingEditPresenter providePresenter(SettingEditActivity activity, UserInteractor interactor){
        return new SettingEditPresenter(activity,interactor);
    }
}
