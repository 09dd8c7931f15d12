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

    Subscription getCourseList(String keyword, int categoryId, int subjectId, int type, int pageNum, int pageSize, BaseSubscribe<Response<Course>> subscriber);

    Subscription getCourseInfo(int id, BaseSubscribe<Response<Course>> subscriber);

    /**
     * Both arguments are boxed; a null one is dropped from the query by Retrofit.
     */
    Subscription getOwnCourseList(Integer status, Integer orderState, BaseSubscribe<Response<Course>> subscriber);

    Subscription commentCourse(Integer courseId, Integer star, Integer pId, String content, BaseSubscribe<Response<Course>> subscriber);

    Subscription courseView(Integer subjectId, BaseSubscribe<Response<Course>> subscriber);

    Subscription getCourseCommentList(Integer courseId, int type, int onlyFiveStar, BaseSubscribe<Response<Course>> subscriber);

    Subscription getFreeLiveList(Integer yearId, Integer type, BaseSubscribe<Response<Live>> subscriber);

    Subscription getSelectionLiveList(String keyword, Integer yearId, Integer categoryId, Integer subjectId, Integer status, Integer pageNum, Integer pageSize, BaseSubscribe<Response<Live>> subscriber);

    Subscription getLiveInfo(Integer packageId, Integer lessonId, BaseSubscribe<Response<Live>> subscriber);

    Subscription getOwnLiveList(BaseSubscribe<Response<Live>> subscriber);

    Subscription courseList(String keyword, Integer categoryId, Integer grade, BaseSubscribe<Response<Course>> subscriber);

    Subscription courseBuyInfo(Integer subjectId, BaseSubscribe<Response<Course>> subscriber);

    Subscription courseContinue(BaseSubscribe<Response<Course>> subscriber);

    Subscription getCourseSubjectInfo(Integer courseId, Integer lessonId, Integer subjectId, BaseSubscribe<Response<Subject>> subscriber);

}
