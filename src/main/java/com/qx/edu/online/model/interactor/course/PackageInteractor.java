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

    Subscription getAllPackageList(String keyword, Integer categoryId, int pageNum, int pageSize, BaseSubscribe<Response<Package>> subscriber);

    /**
     * Reports through a Response<Live> subscriber although it sits among the package calls.
     */
    Subscription getUserSign(Integer packageId, BaseSubscribe<Response<Live>> subscriber);

    Subscription getPackageList(String keyword, Integer categoryId, Integer yearId, Integer pageNum, Integer pageSize, BaseSubscribe<Response<Package>> subscriber);

    Subscription getPackageInfo(int packageId, int yearId, BaseSubscribe<Response<Package>> subscriber);

    Subscription getPackageOwnList(Integer pageNum, Integer pageSize, BaseSubscribe<Response<Package>> subscriber);

    Subscription getPackageOwnVideoList(int packageId, int subjectId, BaseSubscribe<Response<Package>> subscriber);

    Subscription getPackageOwnSelection(BaseSubscribe<Response<Package>> subscriber);

    Subscription getOwnPackageInfo(Integer packageId, Integer courseId, Integer subjectId, BaseSubscribe<Response<Package>> subscriber);

    Subscription getPackageListByLiveId(Integer liveId, Integer yearId, Integer type, BaseSubscribe<Response<Package>> subscriber);

}
