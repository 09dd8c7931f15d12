/*
 * Declares a singleton-scoped Dagger component built from AppModule that exposes the
 * BaseApplication instance to callers.
 */
package com.qx.edu.online.common.component;

import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {AppModule.class}
)
public interface AppComponent {
    BaseApplication getApplication();
}
