/*
 * Dagger component for the live list screen, built from LiveListModule and UserModule, with
 * AppComponent as a dependency.
 */
package com.qx.edu.online.pcomponent.pack;

import com.qx.edu.online.activity.pack.LiveListActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.pack.LiveListModule;
import com.qx.edu.online.presenter.presenter.pack.LiveListPresenter;

import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {LiveListModule.class, UserModule.class})
public interface LiveListComponent {
    // Dagger fills the passed activity's injected members and returns that activity.
    LiveListActivity inject(LiveListActivity activity);

    LiveListPresenter getPresenter();
}
