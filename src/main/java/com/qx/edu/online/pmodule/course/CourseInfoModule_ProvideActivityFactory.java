/*
 * Dagger factory that yields the activity held by a CourseInfoModule: get() goes through the
 * static provideActivity, which calls the module and rejects a null result.
 */
package com.qx.edu.online.pmodule.course;

import com.qx.edu.online.activity.course.CourseInfoActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseInfoModule_ProvideActivityFactory implements Factory<CourseInfoActivity> {
  private final CourseInfoModule module;

  public CourseInfoModule_ProvideActivityFactory(CourseInfoModule module) {
    this.module = module;
  }

  @Override
  public CourseInfoActivity get() {
    return provideActivity(module);
  }

  public static CourseInfoModule_ProvideActivityFactory create(CourseInfoModule module) {
    return new CourseInfoModule_ProvideActivityFactory(module);
  }

  public static CourseInfoActivity provideActivity(CourseInfoModule instance) {
    // Because the binding is not @Nullable, a module constructed with a null activity makes this
    // throw NullPointerException with this message at the first get(), not at construction.
    return Preconditions.checkNotNull(
        instance.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
