package com.qx.edu.online.fragment.main;

import com.qx.edu.online.presenter.presenter.main.course.CoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills CourseFragment.mPresenter from a provider. Each injectMembers
 * call asks the provider again, so whether the presenter is new or shared depends on the
 * provider's scope. The static injectMPresenter writes the package-private field directly, which
 * is why this class sits in the fragment's package.
 */
public final class CourseFragment_MembersInjector implements MembersInjector<CourseFragment> {
  private final Provider<CoursePresenter> mPresenterProvider;

  public CourseFragment_MembersInjector(Provider<CoursePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseFragment> create(
      Provider<CoursePresenter> mPresenterProvider) {
    return new CourseFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CourseFragment instance, CoursePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
