/*
 * Dagger factory that builds a CoursePresenter. Each get() reads a fragment and an interactor from
 * the two stored providers, then the static providePresenter forwards them to the module's
 * @Provides method and rejects a null result. A component obtains the factory through create() and
 * decides whether to cache what it produces.
 */
package com.qx.edu.online.pmodule.course;

import com.qx.edu.online.fragment.main.CourseFragment;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.main.course.CoursePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseModule_ProvidePresenterFactory implements Factory<CoursePresenter> {
  private final CourseModule module;

  /**
   * Read again on every get(), so the fragment is the same each time only if this provider caches
   * it.
   */
  private final Provider<CourseFragment> activityProvider;

  private final Provider<UserInteractor> interactorProvider;

  public CourseModule_ProvidePresenterFactory(
      CourseModule module,
      Provider<CourseFragment> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CoursePresenter get() {
    // Holds no state of its own, so two get() calls give two presenters unless the component wraps
    // this factory in DoubleCheck.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static CourseModule_ProvidePresenterFactory create(
      CourseModule module,
      Provider<CourseFragment> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new CourseModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }

  public static CoursePresenter providePresenter(
      CourseModule instance, CourseFragment activity, UserInteractor interactor) {
    // Guards the non-@Nullable binding by throwing NullPointerException with this message if the
    // module returns null.
    return Preconditions.checkNotNull(
        instance.providePresenter(activity, interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
