package com.qx.edu.online.pcomponent.mine;

import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.fragment.main.MineFragment;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.mine.MineModule;
import com.qx.edu.online.presenter.presenter.main.mine.MinePresenter;

import dagger.Component;

/**
 * @Description 我的Presenter依赖注入管理类
 */
@Component(dependencies = AppComponent.class, modules = {MineModule.class, UserModule.class})
public interface MineComponent {

    /**
     * 我的Fragment注入
     */
    MineFragment inject(MineFragment fragment);

    /**
     * 我的Presenter注入
     */
    MinePresenter getPresenter();
}
