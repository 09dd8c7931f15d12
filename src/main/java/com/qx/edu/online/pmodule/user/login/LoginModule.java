/*
 * Dagger module for the login screen: it returns the LoginActivity supplied to its constructor and
 * constructs a LoginPresenter from that activity and an injected UserInteractor.
 */
package com.qx.edu.online.pmodule.user.login;

import com.qx.edu.online.activity.user.login.LoginActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.user.login.LoginPresenter;

import dagger.Provides;

@dagger.Module
public class LoginModule {

    private LoginActivity mActivity;

    public LoginModule(LoginActivity activity) {
        mActivity = activity;
    }

    @Provides
    LoginActivity provideActivity() {
        return mActivity;
    }

    /**
     * Without a scope annotation this builds a fresh presenter for each request.
     */
    @Provides
    LoginPresenter providePresenter(LoginActivity activity, UserInteractor interactor) {
        return new LoginPresenter(activity, interactor);
    }
}
