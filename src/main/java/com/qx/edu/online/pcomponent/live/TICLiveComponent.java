/*
 * Declares the modules and parent component that provide the TIC activity's presenter.
 */
package com.qx.edu.online.pcomponent.live;

import com.qx.edu.online.activity.live.TICActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.live.TICModule;
import com.qx.edu.online.presenter.presenter.live.TICPresenter;

import dagger.Component;

/**
 * @description 注解@Component(modules={})，该注解中的属性为带有@Module的类
 * 属性dependencies的值为对应的父Component
 */
@Component(modules = {TICModule.class, UserModule.class}, dependencies = {AppComponent.class})
public interface TICLiveComponent {
    /**
     * 该方法表明可以注入我们需要手动注入Presenter的Fragment或Activity
     */
    TICActivity inject(TICActivity ticActivity);

    // Returns the component's presenter, the same one inject sets on the activity.
    TICPresenter getPresenter();
}
