/*
 * Defines the asynchronous calls for banners, files, orders and payment, projects, answers,
 * versions and adverts. Each method hands its result, wrapped in Response, to the BaseSubscribe it
 * is given and returns the rx Subscription, which the caller can unsubscribe to stop receiving it.
 * No method here takes a token, although most of the matching ISystemService calls require one, so
 * the implementation has to supply it rather than the caller.
 */
package com.qx.edu.online.model.interactor.system;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.bean.pay.PayResult;
import com.qx.edu.online.model.bean.system.Advertising;
import com.qx.edu.online.model.bean.system.Banner;
import com.qx.edu.online.model.bean.system.File;
import com.qx.edu.online.model.bean.system.Order;
import com.qx.edu.online.model.bean.system.Project;
import com.qx.edu.online.model.bean.system.Version;
import com.qx.edu.online.model.subscribe.BaseSubscribe;

import rx.Subscription;

public interface SystemInteractor {

    Subscription getHomeBanner(int pageSize, BaseSubscribe<Response<Banner>> subscriber);

    Subscription getFileList(Integer type, Integer objectId, BaseSubscribe<Response<File>> subscriber);

    /**
     * objectId and objectIds are boxed, so either can be null; type is a primitive int here
     * although ISystemService.orderPlace takes an Integer.
     */
    Subscription orderPlace(Integer objectId, Integer[] objectIds, int type, BaseSubscribe<Response<PayResult>> subscriber);

    Subscription orderRefund(int orderId, String reason, BaseSubscribe<Response<Order>> subscriber);

    /**
     * orderPay, getOrderPlaceInfo and getOrderState name an order by its orderNo string plus a
     * type, while orderRefund and getPayOrderInfo use the numeric orderId.
     */
    Subscription orderPay(int payType, int type, String ip, String orderNo, BaseSubscribe<Response<PayResult>> subscriber);

    Subscription getOrderPlaceInfo(String orderNo, int type, BaseSubscribe<Response<Order>> subscriber);

    /**
     * isBought reports through a PayResult response keyed on a package, isCourseBought through an
     * Order response keyed on a boxed course id.
     */
    Subscription isBought(int packageId, BaseSubscribe<Response<PayResult>> subscriber);

    Subscription isCourseBought(Integer courseId, BaseSubscribe<Response<Order>> subscriber);

    Subscription getProjectInfo(int id, BaseSubscribe<Response<Project>> subscriber);

    Subscription getProjectList(int page, int pageSize, BaseSubscribe<Response<Project>> subscriber);

    Subscription getOrderList(Integer state, int page, int pageSize, BaseSubscribe<Response<Order>> subscriber);

    Subscription getPayOrderInfo(int orderId, BaseSubscribe<Response<Order>> subscriber);

    Subscription getAnswerInfo(BaseSubscribe<Response<Package>> subscriber);

    /**
     * Takes no arguments even though ISystemService.getVersion needs an int type, so that value is
     * chosen by the implementation.
     */
    Subscription getVersion(BaseSubscribe<Response<Version>> subscriber);

    Subscription getOrderInfo(int packageId, BaseSubscribe<Response<Package>> subscriber);

    Subscription getOrderState(String orderNo, int type, BaseSubscribe<Response<PayResult>> subscriber);

    Subscription getAD(String title, int page, int pageSize, BaseSubscribe<Response<Advertising>> subscriber);

}
