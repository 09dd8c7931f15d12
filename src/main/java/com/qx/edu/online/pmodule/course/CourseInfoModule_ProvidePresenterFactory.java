/*
 * Dagger factory that builds a CourseInfoPresenter. Its get() pulls an activity and an interactor
 * from the two stored providers, then the static providePresenter passes them to the module's
 * @Provides method and null-checks the result. Components wire it through create(), handing in
 * upstream providers that may or may not cache.
 */
package com.qx.edu.online.pmodule.course;

import com.qx.edu.online.activity.course.CourseInfoActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.CourseInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseInfoModule_ProvidePresenterFactory implements Factory<CourseInfoPresenter> {
  private final CourseInfoModule module;

  /**
   * Read on every get(); whether it returns the same activity each time depends on the provider
   * passed in.
   */
  private final Provider<CourseInfoActivity> activityProvider;

  private final Provider<UserInteractor> interactorProvider;

  public CourseInfoModule_ProvidePresenterFactory(
      CourseInfoModule module,
      Provider<CourseInfoActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CourseInfoPresenter get() {
    // The factory caches nothing, so each get() queries both providers and asks the module for a
    // new presenter; wrapping it in DoubleCheck is what turns this into one shared presenter.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static CourseInfoModule_ProvidePresenterFactory create(
      CourseInfoModule module,
      Provider<CourseInfoActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new CourseInfoModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }

  public static CourseInfoPresenter providePresenter(
      CourseInfoModule instance, CourseInfoActivity activity, UserInteractor interactor) {
    // Throws NullPointerException with this message if the module's method returns null, because
    // the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        instance.providePresenter(activity, interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
