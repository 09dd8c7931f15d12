/*
 * Declares the Dagger component for DownloadSelectActivity. It draws on DownloadSelectModule and
 * UserModule, depends on AppComponent, fills in the activity and exposes its presenter.
 */
package com.qx.edu.online.pcomponent.download;

import com.qx.edu.online.activity.download.DownloadSelectActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.download.DownloadSelectModule;
import com.qx.edu.online.presenter.presenter.download.DownloadSelectPresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = {DownloadSelectModule.class, UserModule.class})
public interface DownloadSelectComponent {
    DownloadSelectActivity inject(DownloadSelectActivity activity);

    DownloadSelectPresenter getPresenter();
}
