/*
 * Dagger component for the course page. It depends on AppComponent and takes bindings from
 * CourseModule and UserModule. It exposes the CoursePresenter through getPresenter and fills a
 * CourseFragment's injected members through inject, which returns the same fragment.
 */
package com.qx.edu.online.pcomponent.course;

import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.fragment.main.CourseFragment;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.course.CourseModule;
import com.qx.edu.online.presenter.presenter.main.course.CoursePresenter;

import dagger.Component;

/**
 * 主页课程展示页面 Component
 */
@Component(dependencies = AppComponent.class, modules = {CourseModule.class, UserModule.class})
public interface CourseComponent {

    CoursePresenter getPresenter();

    CourseFragment inject(CourseFragment courseFragment);
}
