/*
 * Declares which modules and parent component supply the home fragment's presenter.
 */
package com.qx.edu.online.pcomponent.home;

import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.fragment.main.HomeFragment;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.home.HomeModule;
import com.qx.edu.online.presenter.presenter.main.home.HomePresenter;

import dagger.Component;

/**
 * @description 注解@Component(modules={})，该注解中的属性为带有@Module的类
 * 属性dependencies的值为对应的父Component
 */
@Component(modules = {HomeModule.class, UserModule.class}, dependencies = {AppComponent.class})
public interface HomeComponent {
    /**
     * 该方法表明可以注入我们需要手动注入Presenter的Fragment或Activity
     */
    HomeFragment inject(HomeFragment mainFragment);

    // Returns the presenter held by the component, the same one that inject places in the
    // fragment.
    HomePresenter getPresenter();
}
