/*
 * Gives a Dagger object graph the DocumentDownloadActivity it was built with, and a
 * DocumentDownloadPresenter tied to that activity and to a UserInteractor. This module does not
 * provide the UserInteractor itself, so the graph must supply it from somewhere else.
 */
package com.qx.edu.online.pmodule.download;

import com.qx.edu.online.activity.download.DocumentDownloadActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.download.DocumentDownloadPresenter;

import dagger.Provides;

@dagger.Module
public class DocumentDownloadModule {
    /**
     * Set once in the constructor and returned unchanged by provideActivity. If it is null, the
     * factory's non-null check fails when it is first requested.
     */
    private DocumentDownloadActivity mActivity;

    public DocumentDownloadModule(DocumentDownloadActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Provides
    DocumentDownloadActivity provideActivity() {
        return mActivity;
    }

    @Provides
    DocumentDownloadPresenter providePresenter(DocumentDownloadActivity activity, UserInteractor interactor) {
        return new DocumentDownloadPresenter(activity, interactor);
    }
}
