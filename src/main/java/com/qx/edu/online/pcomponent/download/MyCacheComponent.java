/*
 * Declares the Dagger component for MyCacheActivity. It uses MyCacheModule and UserModule plus
 * AppComponent to inject the activity and supply its presenter.
 */
package com.qx.edu.online.pcomponent.download;

import com.qx.edu.online.activity.download.MyCacheActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.download.MyCacheModule;
import com.qx.edu.online.presenter.presenter.download.MyCachePresenter;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = {MyCacheModule.class, UserModule.class})
public interface MyCacheComponent {
    MyCacheActivity inject(MyCacheActivity activity);

    MyCachePresenter getPresenter();
}
