/*
 * Declares the package requests. Each one returns its Subscription at once and reports later
 * through a Response<Package> subscriber, except getUserSign. Paging arguments are boxed in some
 * methods and primitive in others, so only the boxed ones can be null.
 */
package com.qx.edu.online.model.interactor.course;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.subscribe.BaseSubscribe;

import rx.Subscription;

/**
 * Package calls. Each call starts a request, returns its Subscription and delivers results to the
 * given subscriber; the implementation adds the stored token.
 */
public interface PackageInteractor {

    /**
     * type is boxed while pageNum and pageSize are primitives, so only type can be left null.
     */
    Subscription getAllPackageList(String keyword, Integer type, int pageNum, int pageSize, BaseSubscribe<Response<Package>> subscriber);

    /**
     * Reports through a Response<Live> subscriber although it sits among the package calls.
     */
    Subscription getUserSign(Integer liveId, BaseSubscribe<Response<Live>> subscriber);

    Subscription getPackageList(String keyword, Integer coverId, Integer teacherId, Integer pageNum, Integer pageSize, BaseSubscribe<Response<Package>> subscriber);

    /**
     * Both arguments are primitives, so a value is always passed.
     */
    Subscription getPackageInfo(int packageId, int type, BaseSubscribe<Response<Package>> subscriber);

    Subscription getPackageOwnList(Integer pageNum, Integer pageSize, BaseSubscribe<Response<Package>> subscriber);

    /**
     * Primitive paging, unlike getPackageOwnList's boxed arguments.
     */
    Subscription getPackageOwnVideoList(int page, int pageSize, BaseSubscribe<Response<Package>> subscriber);

    /**
     * Takes no arguments besides the subscriber.
     */
    Subscription getPackageOwnSelection(BaseSubscribe<Response<Package>> subscriber);

    Subscription getOwnPackageInfo(Integer packageId, Integer page, Integer pageSize, BaseSubscribe<Response<Package>> subscriber);

    /**
     * All three arguments are boxed, so each one can be null.
     */
    Subscription getPackageListByLiveId(Integer liveId, Integer page, Integer pageSize, BaseSubscribe<Response<Package>> subscriber);

}
