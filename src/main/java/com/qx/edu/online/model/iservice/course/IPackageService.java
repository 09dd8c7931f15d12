/*
 * Retrofit service for the package endpoints: each method posts to an absolute URL on the same
 * host as the course service, sends every argument as a query parameter and returns an RxJava
 * Observable of Response<Package> whose request runs when it is subscribed.
 */
package com.qx.edu.online.model.iservice.course;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.model.bean.course.Package;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every method takes token first. page and pageSize are boxed Integers everywhere except
 * getAllPackageList, where they are ints and so always sent; any boxed argument left null is
 * dropped from the query by Retrofit. getOwnSelection takes only the token and no paging, and
 * getPackageInfo needs both an int id and an int type.
 */
public interface IPackageService {

    // 专享 类型
    @POST("https://www.app-host.example/api/app/package/own/list")
    Observable<Response<Package>> getPackageOwnList(@Query("token") String token,
                                                    @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    // 精选 (课程)
    @POST("https://www.app-host.example/api/app/package/own/selection")
    Observable<Response<Package>> getOwnSelection(@Query("token") String token);

    // 专享 ( 更多课程 )
    @POST("https://www.app-host.example/api/app/package/own/listVideo")
    Observable<Response<Package>> getPackageOwnVideoList(@Query("token") String token,
                                                         @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    // package 所有课程
    @POST("https://www.app-host.example/api/app/package/listAll")
    Observable<Response<Package>> getAllPackageList(@Query("token") String token,
                                                    @Query("title") String title, @Query("type") Integer type,
                                                    @Query("page") int page, @Query("pageSize") int pageSize);

    // package 所有列表
    @POST("https://www.app-host.example/api/app/package/list")
    Observable<Response<Package>> getPackageList(@Query("token") String token, @Query("title") String title,
                                                 @Query("coverId") Integer coverId, @Query("teacherId") Integer teacherId,
                                                 @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    // 根据 liveId 获取 package 列表
    @POST("https://www.app-host.example/api/app/package/listByLiveId")
    Observable<Response<Package>> getPackageListByLiveId(@Query("token") String token, @Query("liveId") Integer liveId,
                                                         @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    // packages info
    @POST("https://www.app-host.example/api/app/package/own/info")
    Observable<Response<Package>> getOwnPackageInfo(@Query("token") String token, @Query("id") Integer id,
                                                    @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    // packages info
    @POST("https://www.app-host.example/api/app/package/info")
    Observable<Response<Package>> getPackageInfo(@Query("token") String token, @Query("id") int id, @Query("type") int type);
}
