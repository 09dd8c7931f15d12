package com.qx.edu.online.pcomponent.main;

import com.qx.edu.online.activity.main.MainActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.main.MainModule;
import com.qx.edu.online.presenter.presenter.main.MainPresenter;

import dagger.Component;

/**
 * @Description 首页Presenter依赖注入管理类
 */
@Component(dependencies = AppComponent.class, modules = {MainModule.class, UserModule.class})
public interface MainComponent {

    /**
     * 首页Activity注入
     */
    MainActivity inject(MainActivity activity);

    /**
     * 首页Presenter注入
     */
    MainPresenter getPresenter();
}
