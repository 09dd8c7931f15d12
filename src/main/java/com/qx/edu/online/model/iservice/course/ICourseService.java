/*
 * Retrofit service describing the course and live HTTP calls; Retrofit builds its implementation
 * at runtime from these annotations. Each method posts to an absolute URL, which Retrofit uses
 * as-is instead of resolving it against the client's base URL, and sends every argument as a URL
 * query parameter rather than in a request body. Each returns an RxJava Observable of Response<T>;
 * with Retrofit's RxJava call adapter the request is made only when that Observable is subscribed,
 * and the result or failure arrives through it.
 */
package com.qx.edu.online.model.iservice.course;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.model.bean.course.Course;
import com.qx.edu.online.model.bean.course.Subject;
import com.qx.edu.online.model.bean.live.Live;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every method takes token as its first query parameter. Primitive int parameters, for example
 * type, tId, selection, page and pageSize in getCourseList or id in getCourseInfo, are always
 * sent, while Retrofit leaves a null Integer or String parameter out of the query, so the boxed
 * filters in getSelectionLiveList, getOwnCourseList and courseList can be skipped by passing null.
 * getLiveInfo, getUserSign, courseView and commentCourse key on liveId, and getCourseCommentList
 * takes a liveId too although it returns Course items.
 */
public interface ICourseService {

    // 直播、课程
    @POST("https://www.app-host.example/api/app/course/list")
    Observable<Response<Course>> getCourseList(@Query("token") String token, @Query("title") String title,
                                               @Query("type") int type, @Query("tId") int tId,
                                               @Query("selection") int selection, @Query("page") int page,
                                               @Query("pageSize") int pageSize);

    // 已拥有课程列表
    @POST("https://www.app-host.example/api/app/course/own/list")
    Observable<Response<Course>> getOwnCourseList(@Query("token") String token, @Query("page") Integer page,
                                                  @Query("pageSize") Integer pageSize);

    // 根据字段筛选出 课程
    @POST("https://www.app-host.example/api/app/course/findList")
    Observable<Response<Course>> courseList(@Query("token") String token, @Query("title") String title,
                                            @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    // 免费直播列表
    @POST("https://www.app-host.example/api/app/live/listFree")
    Observable<Response<Live>> getFreeLiveList(@Query("token") String token, @Query("page") Integer page,
                                               @Query("pageSize") Integer pageSize);

    // 直播列表
    @POST("https://www.app-host.example/api/app/live/own/list")
    Observable<Response<Live>> getOwnLiveList(@Query("token") String token);

    // 精选
    @POST("https://www.app-host.example/api/app/live/selectionListLive")
    Observable<Response<Live>> getSelectionLiveList(@Query("token") String token, @Query("title") String title,
                                                    @Query("teacherId") Integer teacherId, @Query("free") Integer free, @Query("type") Integer type,
                                                    @Query("selection") Integer selection, @Query("page") Integer page,
                                                    @Query("pageSize") Integer pageSize);

    // 课程详情
    @POST("https://www.app-host.example/api/app/course/info")
    Observable<Response<Course>> getCourseInfo(@Query("token") String token, @Query("id") int id);

    // 课程评论列表
    @POST("https://www.app-host.example/api/app/course/commentList")
    Observable<Response<Course>> getCourseCommentList(@Query("token") String token, @Query("liveId") int liveId,
                                                      @Query("page") int page, @Query("pageSize") int pageSize);

    // 课程/直播 subject
    @POST("https://www.app-host.example/api/app/courseSubject/info")
    Observable<Response<Subject>> getCourseSubjectInfo(@Query("token") String token, @Query("id") Integer id,
                                                       @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    // live info
    @POST("https://www.app-host.example/api/app/live/info")
    Observable<Response<Live>> getLiveInfo(@Query("token") String token, @Query("id") Integer id, @Query("subjectId") Integer subjectId);

    // get UserSign
    @POST("https://www.app-host.example/api/app/tencentCloud/getUserSig")
    Observable<Response<Live>> getUserSign(@Query("token") String token, @Query("liveId") Integer liveId);

    // course view
    @POST("https://www.app-host.example/api/app/course/view")
    Observable<Response<Course>> courseView(@Query("token") String token, @Query("liveId") Integer liveId);

    // 继续学习
    @POST("https://www.app-host.example/api/app/relUserCourse/continue")
    Observable<Response<Course>> courseContinue(@Query("token") String token);

    // 课程购买信息
    @POST("https://www.app-host.example/api/app/order/buyCourse")
    Observable<Response<Course>> courseBuyInfo(@Query("token") String token, @Query("courseId") Integer courseId);

    // 评论课程
    @POST("https://www.app-host.example/api/app/course/comment")
    Observable<Response<Course>> commentCourse(@Query("token") String token, @Query("liveId") Integer liveId,
                                               @Query("subjectId") Integer subjectId, @Query("courseId") Integer courseId,
                                               @Query("content") String content);
}
