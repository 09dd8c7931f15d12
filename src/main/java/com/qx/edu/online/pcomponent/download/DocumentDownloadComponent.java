/*
 * Declares the Dagger component for DocumentDownloadActivity. It combines DocumentDownloadModule
 * and UserModule, depends on AppComponent, injects the activity and returns its presenter.
 */
package com.qx.edu.online.pcomponent.download;

import com.qx.edu.online.activity.download.DocumentDownloadActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.download.DocumentDownloadModule;
import com.qx.edu.online.presenter.presenter.download.DocumentDownloadPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = {DocumentDownloadModule.class, UserModule.class})
public interface DocumentDownloadComponent {
    DocumentDownloadActivity inject(DocumentDownloadActivity activity);

    DocumentDownloadPresenter getPresenter();
}
