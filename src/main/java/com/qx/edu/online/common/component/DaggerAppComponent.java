package com.qx.edu.online.common.component;

import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.module.AppModule;
import com.qx.edu.online.common.module.AppModule_ProvideApplicationFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Built once in BaseApplication.onCreate. The @Singleton application binding is cached, so every
 * getApplication() returns the instance given to AppModule.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  private Provider<BaseApplication> provideApplicationProvider;

  private DaggerAppComponent(AppModule appModuleParam) {
    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule appModuleParam) {
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
  }

  @Override
  public BaseApplication getApplication() {
    return provideApplicationProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * appModule must be set or this throws IllegalStateException: it holds the application.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
