/*
 * Turns the four injected service interfaces into callback-style calls for presenters. Each method
 * builds the service's Observable, runs the subscription work on RxJava's IO scheduler, delivers
 * results on the Android main thread, and subscribes the caller's BaseSubscribe. The returned
 * Subscription is the caller's only handle on a request, so keeping it lets that request be
 * unsubscribed. Most calls first read the session token from PreferenceUtils at call time and pass
 * it as the service's first argument, while the banner, project, version, login, registration,
 * binding, code and password-reset calls send none. The only state is the four final service
 * references fixed in the constructor.
 */
package com.qx.edu.online.model.serviceimpl.user;

import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.model.bean.course.Course;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.bean.course.Subject;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.bean.pay.PayResult;
import com.qx.edu.online.model.bean.system.Advertising;
import com.qx.edu.online.model.bean.system.Banner;
import com.qx.edu.online.model.bean.system.File;
import com.qx.edu.online.model.bean.system.Order;
import com.qx.edu.online.model.bean.system.Project;
import com.qx.edu.online.model.bean.system.Version;
import com.qx.edu.online.model.bean.user.User;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.iservice.course.ICourseService;
import com.qx.edu.online.model.iservice.course.IPackageService;
import com.qx.edu.online.model.iservice.system.ISystemService;
import com.qx.edu.online.model.iservice.user.IUserService;
import com.qx.edu.online.model.subscribe.BaseSubscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>sevice与presenter沟通接口
 * <p>实现子线程网络请求以及将请求成功返回结果Observer到主线程
 */
public class UserInteractorImpl implements UserInteractor {

    /**
     * Serves the account calls: login, registration, mobile binding, SMS codes, profile, password,
     * logout, progress and the TIM token.
     */
    private final IUserService mUserService;
    /**
     * Serves banners, projects, ads, version, files, and every order, payment and purchase-check
     * call, including some typed on Package.
     */
    private final ISystemService mSystemService;
    /**
     * Serves course, comment and live calls, and also getUserSign.
     */
    private final ICourseService mCourseService;
    /**
     * Serves only the package listing and detail calls.
     */
    private final IPackageService mPackageService;

    /**
     * The references are stored without null checks, so a null service shows up only when a method
     * that uses it is called, as a NullPointerException thrown on that call.
     */
    public UserInteractorImpl(IUserService mUserService, ISystemService mSystemService, ICourseService courseService, IPackageService mPackageService) {
        this.mUserService = mUserService;
        this.mSystemService = mSystemService;
        this.mCourseService = courseService;
        this.mPackageService = mPackageService;
    }

    /**
     * Sends no session token, so the banner request goes out the same way whether or not a user is
     * logged in.
     */
    @Override
    public Subscription getHomeBanner(int pageSize, BaseSubscribe<Response<Banner>> subscribe) {
        // The first argument is fixed at 2 for every caller; only the page size comes from outside.
        return mSystemService.getHomeBanner(2, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getProjectList(int page, int pageSize, BaseSubscribe<Response<Project>> subscribe) {
        // page and pageSize are primitives here, so unlike the boxed paging arguments elsewhere
        // they can never be null; they reach the service unchanged.
        return mSystemService.getProjectList(page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getProjectInfo(int id, BaseSubscribe<Response<Project>> subscribe) {
        // No token is read; the project id goes to the service as given.
        return mSystemService.getProjectInfo(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getAD(String title, int page, int pageSize, BaseSubscribe<Response<Advertising>> subscribe) {
        // The token is read on every call rather than kept in a field, so a token stored after
        // login or changed by logout is picked up by the next call without rebuilding this object.
        String token = PreferenceUtils.getInstance().getSettingToken();
        // title is forwarded unchecked, so a null or empty title reaches the service as is.
        return mSystemService.getAD(token, title, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getVersion(BaseSubscribe<Response<Version>> subscribe) {
        // The argument 1 is fixed here, so callers cannot choose it, and no token is sent.
        return mSystemService.getVersion(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * state is a boxed Integer and is passed on unchanged, null included. How a null is sent is
     * left to the service.
     */
    @Override
    public Subscription getOrderList(Integer state, int page, int pageSize, BaseSubscribe<Response<Order>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // Arguments reach the service in the order token, state, page, pageSize.
        return mSystemService.getOrderList(token, state, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getPayOrderInfo(int orderId, BaseSubscribe<Response<Order>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // orderId is a primitive int and cannot be null, unlike the boxed ids used by the course
        // calls.
        return mSystemService.getPayOrderInfo(token, orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getAnswerInfo(BaseSubscribe<Response<Package>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // Only the token is sent, and the result is typed as Response<Package> even though the
        // call goes to the system service.
        return mSystemService.getAnswerInfo(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription orderRefund(int orderId, String reason, BaseSubscribe<Response<Order>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // reason is forwarded without any length or empty check.
        return mSystemService.orderRefund(token, orderId, reason).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription login(String mobile, String password, BaseSubscribe<Response<User>> subscribe) {
        // No token is sent, since this call is what yields a logged-in user; the password is
        // passed exactly as given, with no trimming or hashing in this class.
        return mUserService.login(mobile, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription register(String nickName, String mobile, String password, String msgCode, BaseSubscribe<Response<User>> subscribe) {
        // Arguments keep the signature's order: nickName, mobile, password, msgCode.
        return mUserService.register(nickName, mobile, password, msgCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription bindMobile(String mobile, String msgCode, String password, String unionId, BaseSubscribe<Response<User>> subscribe) {
        // Here msgCode comes before password, the reverse of register. All four are Strings, so
        // mixing up the two orders compiles and reaches the service unchanged.
        return mUserService.bindMobile(mobile, msgCode, password, unionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getMsgCode(String mobile, BaseSubscribe<Response<User>> subscribe) {
        // Only the mobile number is sent, with no token, and the result is typed Response<User>.
        return mUserService.getMsgCode(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription wechatLogin(String unionId, String openId, String nickname, String icon, BaseSubscribe<Response<User>> subscribe) {
        // Four Strings in the order unionId, openId, nickname, icon, all forwarded unchecked and
        // without a token.
        return mUserService.wechatLogin(unionId, openId, nickname, icon).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription forgetPassword(String mobile, String msgCode, String newPassword, BaseSubscribe<Response<User>> subscribe) {
        // No token is sent; the mobile number and msgCode are passed to the service together with
        // newPassword.
        return mUserService.forgetPassword(mobile, msgCode, newPassword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getUserInfo(BaseSubscribe<Response<User>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // Only the current token is sent.
        return mUserService.getUserInfo(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * type is an int code chosen by the caller. The value is always sent as a String whatever the
     * field is.
     */
    @Override
    public Subscription updateUserInfo(int type, String value, BaseSubscribe<Response<User>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // The token goes first, then type, then value.
        return mUserService.updateUserInfo(token, type, value).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription updatePassword(String oldPassword, String newPassword, BaseSubscribe<Response<User>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // oldPassword and newPassword are adjacent Strings, so swapping them compiles; they reach
        // the service in the order given.
        return mUserService.updatePassword(token, oldPassword, newPassword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription logout(BaseSubscribe<Response<User>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // This method only sends the token; it does not remove it from PreferenceUtils, so later
        // calls keep reading whatever is still stored there.
        return mUserService.logout(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getScheduleInfo(BaseSubscribe<Response<User>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // Only the token is sent, and the result comes back typed as Response<User>.
        return mUserService.getScheduleInfo(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription recordSchedule(int packageId, int courseId, int subjectId, int liveId, int watchedSecond, BaseSubscribe<Response<User>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // Five ints follow the token in signature order. For example recordSchedule(3, 7, 12, 40,
        // 95, s) sends packageId 3, courseId 7, subjectId 12, liveId 40 and watchedSecond 95; any
        // two swapped ints still compile.
        return mUserService.recordSchedule(token, packageId, courseId, subjectId, liveId, watchedSecond).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getTIMToken(BaseSubscribe<Response<User>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // The stored app token is sent to the user service, and the TIM token comes back inside a
        // Response<User>.
        return mUserService.getTIMToken(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * type, tId, selection, pageNum and pageSize are all int in a row. A call with them
     * misordered compiles without warning.
     */
    @Override
    public Subscription getCourseList(String keyword, int type, int tId, int selection, int pageNum, int pageSize, BaseSubscribe<Response<Course>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // keyword is the only String; the token is prepended and the six other arguments keep
        // their order.
        return mCourseService.getCourseList(token, keyword, type, tId, selection, pageNum, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getCourseInfo(int id, BaseSubscribe<Response<Course>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // id is a primitive int here, while most other course calls take boxed ids.
        return mCourseService.getCourseInfo(token, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }


    /**
     * page and pageSize are both boxed Integer and adjacent. Either may be null and is passed
     * through unchanged.
     */
    @Override
    public Subscription getOwnCourseList(Integer page, Integer pageSize, BaseSubscribe<Response<Course>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // The token is prepended to the two paging values.
        return mCourseService.getOwnCourseList(token, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription commentCourse(Integer liveId, Integer subjectId, Integer courseId, String content, BaseSubscribe<Response<Course>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // Three boxed ids precede content, and any of them may be null. All three and the content
        // are forwarded unchanged after the token.
        return mCourseService.commentCourse(token, liveId, subjectId, courseId, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription courseView(Integer liveId, BaseSubscribe<Response<Course>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // liveId is boxed, so a null reaches the service unchanged.
        return mCourseService.courseView(token, liveId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getCourseCommentList(Integer liveId, int page, int pageSize, BaseSubscribe<Response<Course>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // liveId is boxed and may be null, but page and pageSize are primitives and always carry a
        // value.
        return mCourseService.getCourseCommentList(token, liveId, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getFreeLiveList(Integer page, Integer pageSize, BaseSubscribe<Response<Live>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // Both paging values are boxed and forwarded unchanged after the token.
        return mCourseService.getFreeLiveList(token, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getSelectionLiveList(String keyword, Integer teacherId, Integer free, Integer type, Integer selection, Integer pageNum, Integer pageSize, BaseSubscribe<Response<Live>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // After the token come keyword, then six boxed Integers in the order teacherId, free,
        // type, selection, pageNum, pageSize. Adjacent ones can be swapped without a compile
        // error, and nulls pass through.
        return mCourseService.getSelectionLiveList(token, keyword, teacherId, free, type, selection, pageNum, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getLiveInfo(Integer liveId, Integer subjectId, BaseSubscribe<Response<Live>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // liveId and subjectId are both boxed and adjacent, so either may be null or swapped
        // without a compile error.
        return mCourseService.getLiveInfo(token, liveId, subjectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getOwnLiveList(BaseSubscribe<Response<Live>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // Only the token is sent; this call takes no paging arguments.
        return mCourseService.getOwnLiveList(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription courseList(String keyword, Integer page, Integer pageSize, BaseSubscribe<Response<Course>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // This is a separate service method from getCourseList, taking only keyword and paging
        // after the token.
        return mCourseService.courseList(token, keyword, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription courseBuyInfo(Integer courseId, BaseSubscribe<Response<Course>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // courseId is boxed and forwarded unchanged after the token.
        return mCourseService.courseBuyInfo(token, courseId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription courseContinue(BaseSubscribe<Response<Course>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // Only the token is sent.
        return mCourseService.courseContinue(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getCourseSubjectInfo(Integer id, Integer page, Integer pageSize, BaseSubscribe<Response<Subject>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // This is the only course call whose result is typed Response<Subject>.
        return mCourseService.getCourseSubjectInfo(token, id, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getAllPackageList(String keyword, Integer type, int pageNum, int pageSize, BaseSubscribe<Response<Package>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // type is boxed and may be null, while pageNum and pageSize are primitives.
        return mPackageService.getAllPackageList(token, keyword, type, pageNum, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * Although it sits among the package calls and takes a liveId, this request goes through
     * the course service, not the package service.
     */
    @Override
    public Subscription getUserSign(Integer liveId, BaseSubscribe<Response<Live>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        return mCourseService.getUserSign(token, liveId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getPackageList(String keyword, Integer coverId, Integer teacherId, Integer pageNum, Integer pageSize, BaseSubscribe<Response<Package>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // keyword, coverId, teacherId, pageNum and pageSize follow the token in that order; the
        // four Integers are boxed and adjacent.
        return mPackageService.getPackageList(token, keyword, coverId, teacherId, pageNum, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getPackageInfo(int packageId, int type, BaseSubscribe<Response<Package>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // packageId and type are adjacent primitive ints, so swapping them compiles.
        return mPackageService.getPackageInfo(token, packageId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getPackageOwnList(Integer pageNum, Integer pageSize, BaseSubscribe<Response<Package>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // Both paging values are boxed and forwarded unchanged.
        return mPackageService.getPackageOwnList(token, pageNum, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getPackageOwnVideoList(int page, int pageSize, BaseSubscribe<Response<Package>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // Unlike getPackageOwnList, the paging values here are primitives and cannot be null.
        return mPackageService.getPackageOwnVideoList(token, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getPackageOwnSelection(BaseSubscribe<Response<Package>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // The interface method getPackageOwnSelection maps to the service method getOwnSelection,
        // and only the token is sent.
        return mPackageService.getOwnSelection(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getOwnPackageInfo(Integer packageId, Integer page, Integer pageSize, BaseSubscribe<Response<Package>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // packageId, page and pageSize are boxed and adjacent; nulls pass through unchanged.
        return mPackageService.getOwnPackageInfo(token, packageId, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getPackageListByLiveId(Integer liveId, Integer page, Integer pageSize, BaseSubscribe<Response<Package>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // liveId selects the packages; liveId and the paging values are boxed and forwarded after
        // the token.
        return mPackageService.getPackageListByLiveId(token, liveId, page, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getFileList(Integer type, Integer objectId, BaseSubscribe<Response<File>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // type and objectId are boxed and adjacent; together they pick the files the system
        // service returns.
        return mSystemService.getFileList(token, type, objectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getOrderInfo(int packageId, BaseSubscribe<Response<Package>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // Though named for orders, this takes a packageId and its result is typed
        // Response<Package>.
        return mSystemService.getOrderInfo(token, packageId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * orderNo is a String here, as in getOrderState, and is
     * forwarded without conversion. The service method it maps to is orderPlaceInfo.
     */
    @Override
    public Subscription getOrderPlaceInfo(String orderNo, int type, BaseSubscribe<Response<Order>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        return mSystemService.orderPlaceInfo(token, orderNo, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * The objectIds array is handed to the service as the same reference. This class neither copies
     * nor checks it, so a null or empty array reaches the service as is.
     */
    @Override
    public Subscription orderPlace(Integer objectId, Integer[] objectIds, int type, BaseSubscribe<Response<PayResult>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // Both objectId and objectIds are forwarded; this class does not choose between them, and
        // type follows as a primitive.
        return mSystemService.orderPlace(token, objectId, objectIds, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription getOrderState(String orderNo, int type, BaseSubscribe<Response<PayResult>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // orderNo is a String and type an int, the same pair that getOrderPlaceInfo takes.
        return mSystemService.getOrderState(token, orderNo, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription isBought(int packageId, BaseSubscribe<Response<PayResult>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // Takes a primitive packageId and returns Response<PayResult>, while isCourseBought takes
        // a boxed courseId and returns Response<Order>.
        return mSystemService.isBought(token, packageId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    /**
     * payType and type are adjacent ints. Swapping them compiles and reaches the service
     * unchanged.
     */
    @Override
    public Subscription orderPay(int payType, int type, String ip, String orderNo, BaseSubscribe<Response<PayResult>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // The token is prepended and ip and orderNo come last. ip is forwarded exactly as the
        // caller supplies it, since nothing in this class works out or checks an address.
        return mSystemService.orderPay(token, payType, type, ip, orderNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

    @Override
    public Subscription isCourseBought(Integer courseId, BaseSubscribe<Response<Order>> subscribe) {
        String token = PreferenceUtils.getInstance().getSettingToken();
        // courseId is boxed, so a null reaches the service unchanged.
        return mSystemService.isCourseBought(token, courseId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscribe);
    }

}
