/*
 * Declares the modules and parent component that provide the live activity's presenter.
 */
package com.qx.edu.online.pcomponent.live;

import com.qx.edu.online.activity.live.LiveActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.live.LiveModule;
import com.qx.edu.online.presenter.presenter.live.LivePresenter;

import dagger.Component;

/**
 * @description 注解@Component(modules={})，该注解中的属性为带有@Module的类
 * 属性dependencies的值为对应的父Component
 */
@Component(modules = {LiveModule.class, UserModule.class}, dependencies = {AppComponent.class})
public interface LiveComponent {
    /**
     * 该方法表明可以注入我们需要手动注入Presenter的Fragment或Activity
     */
    LiveActivity inject(LiveActivity liveActivity);

    // Returns the presenter held by the component, the same one inject hands to the activity.
    LivePresenter getPresenter();
}
