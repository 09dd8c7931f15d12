/*
 * Retrofit service for banners, files, orders and payment, projects, answers, versions and
 * adverts, backing the calls SystemInteractor exposes. Each method posts to an absolute URL with
 * all arguments as query parameters and returns an RxJava Observable of Response<T> whose request
 * runs on subscription.
 */
package com.qx.edu.online.model.iservice.system;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.bean.pay.PayResult;
import com.qx.edu.online.model.bean.system.Advertising;
import com.qx.edu.online.model.bean.system.Banner;
import com.qx.edu.online.model.bean.system.File;
import com.qx.edu.online.model.bean.system.Order;
import com.qx.edu.online.model.bean.system.Project;
import com.qx.edu.online.model.bean.system.Version;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Calls that take a token put it first; getHomeBanner, getProjectInfo, getProjectList and
 * getVersion send none.
 */
public interface ISystemService {

    /**
     * type is required here, though SystemInteractor.getHomeBanner takes only pageSize.
     */
    @POST("https://www.app-host.example/api/app/carousel/list")
    Observable<Response<Banner>> getHomeBanner(@Query("type") int type, @Query("pageSize") int pageSize);

    /**
     * objectId is a primitive int here, so it is always sent, while a null Integer type is left
     * out of the query.
     */
    @POST("https://www.app-host.example/api/app/file/list")
    Observable<Response<File>> getFileList(@Query("token") String token, @Query("type") Integer type, @Query("objectId") int objectId);

    /**
     * Retrofit expands the array into one objectIds parameter per element; a null objectId or
     * objectIds drops that parameter, and type is boxed here although the interactor passes an
     * int.
     */
    @POST("https://www.app-host.example/api/app/order/place")
    Observable<Response<PayResult>> orderPlace(@Query("token") String token, @Query("objectId") Integer objectId,
                                               @Query("objectIds") Integer[] objectIds, @Query("type") Integer type);

    /**
     * Names the order by numeric orderId, unlike orderPay, orderPlaceInfo and getOrderState, which
     * use the orderNo string.
     */
    @POST("https://www.app-host.example/api/app/order/payInfo")
    Observable<Response<Order>> getPayOrderInfo(@Query("token") String token, @Query("orderId") int orderId);

    /**
     * reason travels in the query string, so Retrofit URL-encodes it, and a null reason is
     * omitted.
     */
    @POST("https://www.app-host.example/api/app/order/refund")
    Observable<Response<Order>> orderRefund(@Query("token") String token, @Query("orderId") int orderId,
                                            @Query("reason") String reason);

    /**
     * payType and type are primitive ints and always sent; the order itself is named by orderNo.
     */
    @POST("https://www.app-host.example/api/app/order/pay")
    Observable<Response<PayResult>> orderPay(@Query("token") String token, @Query("payType") int payType, @Query("type") int type,
                                             @Query("ip") String ip, @Query("orderNo") String orderNo);

    /**
     * Backs SystemInteractor.getOrderPlaceInfo under a different method name, with the same
     * orderNo-plus-type key as getOrderState.
     */
    @POST("https://www.app-host.example/api/app/order/placeInfo")
    Observable<Response<Order>> orderPlaceInfo(@Query("token") String token, @Query("orderNo") String orderNo,
                                               @Query("type") int type);

    /**
     * isBought keys on a primitive packageId and yields PayResult, whereas isCourseBought keys on
     * a boxed courseId and yields Order.
     */
    @POST("https://www.app-host.example/api/app/order/justify")
    Observable<Response<PayResult>> isBought(@Query("token") String token, @Query("packageId") int packageId);

    @POST("https://www.app-host.example/api/app/order/justifyCourse")
    Observable<Response<Order>> isCourseBought(@Query("token") String token, @Query("courseId") Integer courseId);

    /**
     * Neither project call sends a token; getProjectInfo takes only the id.
     */
    @POST("https://www.app-host.example/api/app/project/info")
    Observable<Response<Project>> getProjectInfo(@Query("id") int id);

    @POST("https://www.app-host.example/api/app/project/list")
    Observable<Response<Project>> getProjectList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * state is boxed, so passing null drops it from the query while page and pageSize are always
     * sent.
     */
    @POST("https://www.app-host.example/api/app/order/list")
    Observable<Response<Order>> getOrderList(@Query("token") String token, @Query("state") Integer state,
                                             @Query("page") int page, @Query("pageSize") int pageSize);

    @POST("https://www.app-host.example/api/app/answer/info")
    Observable<Response<Package>> getAnswerInfo(@Query("token") String token);

    /**
     * type is required here although the interactor's getVersion takes no arguments.
     */
    @POST("https://www.app-host.example/api/app/version/get")
    Observable<Response<Version>> getVersion(@Query("type") int type);

    @POST("https://www.app-host.example/api/app/order/buyPackage")
    Observable<Response<Package>> getOrderInfo(@Query("token") String token, @Query("packageId") int packageId);

    @POST("https://www.app-host.example/api/app/order/orderState")
    Observable<Response<PayResult>> getOrderState(@Query("token") String token, @Query("orderNo") String orderNo,
                                                  @Query("type") int type);

    /**
     * title is a String query value, so a null title is left out and only paging is sent.
     */
    @POST("https://www.app-host.example/api/app/advertising/list")
    Observable<Response<Advertising>> getAD(@Query("token") String token, @Query("title") String title,
                                            @Query("page") int page, @Query("pageSize") int pageSize);
}
