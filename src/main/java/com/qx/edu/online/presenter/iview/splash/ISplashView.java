package com.qx.edu.online.presenter.iview.splash;

import com.qx.edu.online.presenter.iview.base.IBaseView;

/**
 * 启动页面
 */
public interface ISplashView extends IBaseView {

    /**
     * 跳转到主页面
     */
    void toMainActivity();
    
}
