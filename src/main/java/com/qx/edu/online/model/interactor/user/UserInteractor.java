/*
 * Joins SystemInteractor, CourseInteractor and PackageInteractor with account calls, so one
 * implementation must provide all of them. Every account method declared here delivers a
 * Response<User> to its BaseSubscribe and returns the rx Subscription, which the caller can
 * unsubscribe to drop the pending result.
 */
package com.qx.edu.online.model.interactor.user;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.model.bean.user.User;
import com.qx.edu.online.model.interactor.course.CourseInteractor;
import com.qx.edu.online.model.interactor.course.PackageInteractor;
import com.qx.edu.online.model.interactor.system.SystemInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;

import rx.Subscription;

public interface UserInteractor extends SystemInteractor, CourseInteractor, PackageInteractor {

    Subscription login(String mobile, String password, BaseSubscribe<Response<User>> subscriber);

    Subscription logout(BaseSubscribe<Response<User>> subscriber);

    /**
     * bindMobile carries the same unionId that wechatLogin sends, together with a mobile number,
     * msgCode and password.
     */
    Subscription wechatLogin(String unionId, String openId, String nickname, String icon, BaseSubscribe<Response<User>> subscriber);

    Subscription bindMobile(String mobile, String msgCode, String password, String unionId, BaseSubscribe<Response<User>> subscriber);

    Subscription getMsgCode(String mobile, BaseSubscribe<Response<User>> subscriber);

    /**
     * register, forgetPassword and bindMobile each need a msgCode alongside the mobile number.
     */
    Subscription register(String nickName, String mobile, String password, String msgCode, BaseSubscribe<Response<User>> subscriber);

    Subscription forgetPassword(String mobile, String msgCode, String newPassword, BaseSubscribe<Response<User>> subscriber);

    Subscription updatePassword(String oldPassword, String newPassword, BaseSubscribe<Response<User>> subscriber);

    Subscription getUserInfo(BaseSubscribe<Response<User>> subscriber);

    Subscription getScheduleInfo(BaseSubscribe<Response<User>> subscriber);

    Subscription getTIMToken(BaseSubscribe<Response<User>> subscriber);

    /**
     * value is a String whatever the int type is, so numeric values must be passed as text.
     */
    Subscription updateUserInfo(int type, String value, BaseSubscribe<Response<User>> subscriber);

    /**
     * All five ids and watchedSecond are primitive ints, so each must be supplied and none can be
     * left null.
     */
    Subscription recordSchedule(int packageId, int courseId, int subjectId, int liveId, int watchedSecond, BaseSubscribe<Response<User>> subscriber);
}
