/*
 * Sets the course screen's presenter field from a provider. injectMembers takes one presenter from
 * the provider per call and passes it to injectMPresenter, which writes the field directly. This
 * works only because the field is non-private and this class is in the activity's package.
 */
package com.qx.edu.online.activity.course;

import com.qx.edu.online.presenter.presenter.CourseInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseInfoActivity_MembersInjector
    implements MembersInjector<CourseInfoActivity> {
  private final Provider<CourseInfoPresenter> mPresenterProvider;

  public CourseInfoActivity_MembersInjector(Provider<CourseInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseInfoActivity> create(
      Provider<CourseInfoPresenter> mPresenterProvider) {
    return new CourseInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseInfoActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CourseInfoActivity instance,
      CourseInfoPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
