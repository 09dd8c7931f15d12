/*
 * Dagger module that holds the CourseInfoActivity given at construction and binds it, along with a
 * CourseInfoPresenter built from that activity and a UserInteractor obtained from the rest of the
 * graph.
 */
package com.qx.edu.online.pmodule.course;

import com.qx.edu.online.activity.course.CourseInfoActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.CourseInfoPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * CourseInfoActivity的module
 */

@Module
public class CourseInfoModule {

    private CourseInfoActivity mActivity;

    public CourseInfoModule(CourseInfoActivity activity) {
        mActivity = activity;
    }

    @Provides
    CourseInfoActivity provideActivity() {
        return mActivity;
    }

    @Provides
    CourseInfoPresenter providePresenter(CourseInfoActivity activity, UserInteractor interactor) {
        return new CourseInfoPresenter(activity, interactor);
    }


}
