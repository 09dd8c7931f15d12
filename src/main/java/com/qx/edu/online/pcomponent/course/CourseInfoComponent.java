/*
 * Dagger component for the course introduction page. It depends on AppComponent and takes bindings
 * from CourseInfoModule and UserModule. It exposes the CourseInfoPresenter through getPresenter
 * and fills a CourseInfoActivity's injected members through inject, which returns that activity.
 */
package com.qx.edu.online.pcomponent.course;

import com.qx.edu.online.activity.course.CourseInfoActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.course.CourseInfoModule;
import com.qx.edu.online.presenter.presenter.CourseInfoPresenter;

import dagger.Component;

/**
 * 课程简介页面 Component
 */
@Component(dependencies = AppComponent.class, modules = {CourseInfoModule.class, UserModule.class})
public interface CourseInfoComponent {

    CourseInfoPresenter getPresenter();

    CourseInfoActivity inject(CourseInfoActivity activity);
}
