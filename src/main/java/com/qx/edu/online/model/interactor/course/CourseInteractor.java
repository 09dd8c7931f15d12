/*
 * Declares the course and lesson requests. Each method returns the Subscription at once and
 * reports later through the subscriber, so callers keep the Subscription to unsubscribe. List
 * calls take a page number and page size. Course calls answer as Response<Course>, lesson calls as
 * Response<Live>, and getCourseSubjectInfo as Response<Subject>.
 */
package com.qx.edu.online.model.interactor.course;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.model.bean.course.Course;
import com.qx.edu.online.model.bean.course.Subject;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.subscribe.BaseSubscribe;

import rx.Subscription;

/**
 * Course, lesson and live calls. Each call starts a request, returns its Subscription and delivers
 * results to the given subscriber; the implementation adds the stored token.
 */
public interface CourseInteractor {

    /**
     * Every numeric argument is a primitive, so a value is always passed, 0 included.
     */
    Subscription getCourseList(String keyword, int type, int tId, int selection, int pageNum, int pageSize, BaseSubscribe<Response<Course>> subscriber);

    Subscription getCourseInfo(int id, BaseSubscribe<Response<Course>> subscriber);

    /**
     * Both arguments are boxed; a null one is dropped from the query by Retrofit.
     */
    Subscription getOwnCourseList(Integer page, Integer pageSize, BaseSubscribe<Response<Course>> subscriber);

    /**
     * The new comment is reported through a Response<Course> subscriber, not a Comment type.
     */
    Subscription commentCourse(Integer liveId, Integer subjectId, Integer courseId, String content, BaseSubscribe<Response<Course>> subscriber);

    Subscription courseView(Integer liveId, BaseSubscribe<Response<Course>> subscriber);

    /**
     * liveId is boxed but the paging arguments are primitives, so only liveId can be null.
     */
    Subscription getCourseCommentList(Integer liveId, int page, int pageSize, BaseSubscribe<Response<Course>> subscriber);

    Subscription getFreeLiveList(Integer page, Integer pageSize, BaseSubscribe<Response<Live>> subscriber);

    /**
     * All seven numeric filters are boxed, so callers can pass null for each one they leave unset.
     */
    Subscription getSelectionLiveList(String keyword, Integer teacherId, Integer free, Integer type, Integer selection, Integer pageNum, Integer pageSize, BaseSubscribe<Response<Live>> subscriber);

    Subscription getLiveInfo(Integer liveId, Integer subjectId, BaseSubscribe<Response<Live>> subscriber);

    /**
     * Takes no paging or filter arguments.
     */
    Subscription getOwnLiveList(BaseSubscribe<Response<Live>> subscriber);

    Subscription courseList(String keyword, Integer page, Integer pageSize, BaseSubscribe<Response<Course>> subscriber);

    Subscription courseBuyInfo(Integer courseId, BaseSubscribe<Response<Course>> subscriber);

    /**
     * The continue data arrives as Response<Course>; its liveId is null when there is nothing to
     * continue.
     */
    Subscription courseContinue(BaseSubscribe<Response<Course>> subscriber);

    Subscription getCourseSubjectInfo(Integer id, Integer page, Integer pageSize, BaseSubscribe<Response<Subject>> subscriber);

}
