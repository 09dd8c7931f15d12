/*
 * Dagger component for the package info screen, combining PackageInfoModule and UserModule with
 * AppComponent as a dependency.
 */
package com.qx.edu.online.pcomponent.pack;

import com.qx.edu.online.activity.pack.PackageInfoActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.pack.PackageInfoModule;
import com.qx.edu.online.presenter.presenter.pack.PackageInfoPresenter;

import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {PackageInfoModule.class, UserModule.class})
public interface PackageInfoComponent {
    // Dagger fills the injected members of the passed activity and returns it.
    PackageInfoActivity inject(PackageInfoActivity ac);

    PackageInfoPresenter getPresenter();
}
