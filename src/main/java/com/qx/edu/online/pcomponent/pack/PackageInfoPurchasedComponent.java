/*
 * Dagger component for the purchased package info screen, built from PackageInfoPurchasedModule
 * and UserModule, with AppComponent as a dependency.
 */
package com.qx.edu.online.pcomponent.pack;

import com.qx.edu.online.activity.pack.PackageInfoPurchasedActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.pack.PackageInfoPurchasedModule;
import com.qx.edu.online.presenter.presenter.pack.PackageInfoPurchasedPresenter;

import dagger.Component;

@Component(
        dependencies = {AppComponent.class},
        modules = {PackageInfoPurchasedModule.class, UserModule.class})
public interface PackageInfoPurchasedComponent {
    // Dagger fills the passed activity's injected members and returns it.
    PackageInfoPurchasedActivity inject(PackageInfoPurchasedActivity ac);

    // Exposes the presenter this component provides.
    PackageInfoPurchasedPresenter getPresenter();
}
