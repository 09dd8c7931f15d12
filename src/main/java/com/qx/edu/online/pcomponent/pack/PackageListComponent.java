/*
 * Dagger component for the package list screen, taking PackageListModule and UserModule, and
 * requiring AppComponent as a dependency.
 */
package com.qx.edu.online.pcomponent.pack;

import com.qx.edu.online.activity.pack.PackageListActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.pack.PackageListModule;
import com.qx.edu.online.presenter.presenter.pack.PackageListPresenter;

import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {PackageListModule.class, UserModule.class})
public interface PackageListComponent {
    // Sets the activity's presenter field and returns the same activity.
    PackageListActivity inject(PackageListActivity ac);

    PackageListPresenter getPresenter();
}
