/*
 * Dagger factory that supplies the CourseFragment stored in a CourseModule: get() delegates to the
 * static provideActivity, which calls the module and enforces a non-null result.
 */
package com.qx.edu.online.pmodule.course;

import com.qx.edu.online.fragment.main.CourseFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseModule_ProvideActivityFactory implements Factory<CourseFragment> {
  private final CourseModule module;

  public CourseModule_ProvideActivityFactory(CourseModule module) {
    this.module = module;
  }

  @Override
  public CourseFragment get() {
    return provideActivity(module);
  }

  public static CourseModule_ProvideActivityFactory create(CourseModule module) {
    return new CourseModule_ProvideActivityFactory(module);
  }

  public static CourseFragment provideActivity(CourseModule instance) {
    // If the module was built with a null fragment, this throws NullPointerException with this
    // message when first asked, since the binding is not @Nullable.
    return Preconditions.checkNotNull(
        instance.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
