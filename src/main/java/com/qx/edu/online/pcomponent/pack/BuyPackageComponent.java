/*
 * Declares the injection graph for the package purchase screen: it builds on AppComponent plus
 * BuyPackageModule and UserModule, fills a BuyPackageActivity's members and hands out its
 * presenter.
 */
package com.qx.edu.online.pcomponent.pack;

import com.qx.edu.online.activity.pack.BuyPackageActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.pack.BuyPackageModule;
import com.qx.edu.online.presenter.presenter.pack.BuyPackagePresenter;

import dagger.Component;

/**
 * 购买课程包Component
 */
@Component(dependencies = AppComponent.class,modules = {BuyPackageModule.class, UserModule.class})
public interface BuyPackageComponent {

    BuyPackageActivity inject(BuyPackageActivity buyPackageActivity);

    BuyPackagePresenter getPresenter();
}
