package com.qx.edu.online.common.module;

import com.qx.edu.online.common.application.BaseApplication;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the application passed at construction, so AppComponent hands out that one instance.
 */
@Module
public class AppModule {
    private BaseApplication mApplication;

    public AppModule(BaseApplication application) {
        this.mApplication = application;
    }

    @Provides
    @Singleton
    BaseApplication provideApplication() {
        return mApplication;
    }
}
