/*
 * Supplies a Dagger graph with the SubjectListActivity passed to the constructor and a
 * SubjectListPresenter built from that activity and a UserInteractor, which this module does not
 * provide itself.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.SubjectListActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.pack.SubjectListPresenter;

import dagger.Provides;

@dagger.Module
public class SubjectListModule {
    /**
     * Kept for the module's lifetime; provideActivity returns this same instance on every call.
     */
    private SubjectListActivity mActivity;

    public SubjectListModule(SubjectListActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    SubjectListActivity provideActivity() {
        return mActivity;
    }

    @Provides
    SubjectListPresenter providePresenter(SubjectListActivity activity, UserInteractor interactor) {
        return new SubjectListPresenter(activity, interactor);
    }
}
