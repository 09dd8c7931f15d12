/*
 * Dagger module that holds a CourseFragment given at construction and binds it, together with a
 * CoursePresenter built from that fragment and a UserInteractor from elsewhere in the graph.
 */
package com.qx.edu.online.pmodule.course;

import com.qx.edu.online.fragment.main.CourseFragment;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.main.course.CoursePresenter;

import dagger.Module;
import dagger.Provides;

/**
 * CoursePresenter的module
 */
@Module
public class CourseModule {

    /**
     * Set only in the constructor, so every provideActivity call returns this same fragment.
     */
    private CourseFragment mActivity;

    public CourseModule(CourseFragment activity) {
        mActivity = activity;
    }

    @Provides
    CourseFragment provideActivity() {
        return mActivity;
    }

    @Provides
    CoursePresenter providePresenter(CourseFragment activity, UserInteractor interactor) {
        return new CoursePresenter(activity, interactor);
    }


}
