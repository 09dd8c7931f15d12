/*
 * Dagger module for the registration screen: it returns the RegisterActivity passed at
 * construction and builds a RegisterPresenter from that activity together with a UserInteractor
 * provided elsewhere in the graph.
 */
package com.qx.edu.online.pmodule.user.register;

import com.qx.edu.online.activity.user.register.RegisterActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.user.register.RegisterPresenter;

import dagger.Provides;

@dagger.Module
public class RegisterModule {
    private RegisterActivity mActivity;

    public RegisterModule(RegisterActivity activity) {
        mActivity = activity;
    }
    
    @Provides
    RegisterActivity provideActivity() {
        return mActivity;
    }
    
    /**
     * No scope is declared, so each call produces a separate presenter instance.
     */
    @Provides
    RegisterPresenter providePresenter(RegisterActivity activity, UserInteractor interactor) {
        return new RegisterPresenter(activity, interactor);
    }
}
