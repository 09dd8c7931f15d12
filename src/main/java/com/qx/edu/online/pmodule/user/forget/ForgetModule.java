/*
 * Dagger module for the password-reset screen: it returns the ForgetActivity passed at
 * construction and creates a ForgetPresenter wired to that activity and an injected
 * UserInteractor.
 */
package com.qx.edu.online.pmodule.user.forget;

import com.qx.edu.online.activity.user.forget.ForgetActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.user.forget.ForgetPresenter;

import dagger.Provides;

@dagger.Module
public class ForgetModule {
    private ForgetActivity mActivity;

    public ForgetModule(ForgetActivity activity) {
        mActivity = activity;
    }

    @Provides
    ForgetActivity provideActivity() {
        return mActivity;
    }

    /**
     * Unscoped, so a new ForgetPresenter is built on every request.
     */
    @Provides
    ForgetPresenter providePresenter(ForgetActivity activity, UserInteractor interactor) {
        return new ForgetPresenter(activity, interactor);
    }
}
