/*
 * Holds the client's server addresses as static string constants: a base API address, an "app/"
 * prefix built from it, and one endpoint per feature built by appending a relative path to that
 * prefix. Callers read these fields directly when building requests. A few addresses (the
 * WebSocket, the installer download, file fetch and the simple upload) are written out in full
 * instead, so they do not follow changes to BASE_URL. FILE_PATH is the only field that is not
 * final; it starts empty and any code may assign it for the rest of the process.
 */
package com.qx.edu.online.common.constant;

/**
 * Every field except FILE_PATH is a static final String made from literals and other such fields,
 * so each is a compile-time constant that Java copies into the classes that use it; after changing
 * one, those classes must be recompiled or they keep the old text.
 */
public class Constant {
    //包安装
    public static final String DOWNLOAD_APK = "https://www.learnhub.example/api/resources/apk/client.apk" ;
    //webSocket地址
    public static final String WS_URL = "wss://www.learnhub.example/api/myLiveHandler";
    //文件地址
    public static final String BASE_FILE_URL = "https://www.learnhub.example/xcloud-api/service/file/get/";
    //文件下载地址
    public static String FILE_PATH = "";
    //正式地址
    public static final String BASE_URL = "https://www.learnhub.example/api/" ;
    /**
     * Shared prefix for the endpoint constants below, declared before its first user; for example
     * SYSTEM_GET_VERSION resolves to BASE_URL followed by "app/" and then "version/get". It is
     * private, so other classes can only reach it through the composed constants.
     */
    private static final String APP_URL = BASE_URL + "app/" ;

    //接口---------------------------------------------------------------------------------------------------------------------------------------
    //获取系统版本更新
    public static final String SYSTEM_GET_VERSION = APP_URL + "version/get";
    //获取区县列表
    public static final String SYSTEM_GET_PROJECT_LIST = APP_URL + "project/list";
    //获取区县
    public static final String SYSTEM_GET_PROJECT_INFO = APP_URL + "project/info";
    //获取广告
    public static final String SYSTEM_GET_AD = APP_URL + "advertising/list";
    //获取首页banner
    public static final String SYSTEM_GET_HOME_BANNER = APP_URL + "carousel/list";

    //获取课程包列表
    public static final String PACKAGE_GET_LIST = APP_URL + "package/list";
    //用户获取课程包列表
    public static final String PACKAGE_GET_OWN_LIST = APP_URL + "package/own/list";
    //获取所有课包
    public static final String PACKAGE_ALL_LIST = APP_URL + "package/listAll";
    //获取课程包信息
    public static final String PACKAGE_GET_INFO = APP_URL + "package/info";
    //获取课程包信息
    public static final String PACKAGE_GET_OWN_INFO = APP_URL + "package/own/info";
    //获取用户课程包视频列表
    public static final String PACKAGE_GET_OWN_VIDEO_LIST = APP_URL + "package/own/listVideo";
    //获取课程包筛选
    public static final String PACKAGE_GET_OWN_SELECTION = APP_URL + "package/own/selection";
    //根据直播ID获取课程包列表
    public static final String PACKAGE_GET_LIST_BY_LIVE = APP_URL + "package/listByLiveId";

    //用户获取直播列表
    public static final String LIVE_OWN_LIST = APP_URL + "live/own/list";
    //获取直播列表
    public static final String LIVE_LIST_FREE = APP_URL + "live/listFree";
    //获取直播详情
    public static final String LIVE_INFO = APP_URL + "live/info";
    //获取直播筛选列表
    public static final String LIVE_SELECTION_LIST = APP_URL + "live/selectionListLive";

    //获取腾讯云SIG
    public static final String LIVE_GET_USER_SIGN = APP_URL + "tencentCloud/getUserSig";

    //获取用户列表
    public static final String USER_GET_INFO = APP_URL + "user/page";
    //注册
    public static final String USER_REG = APP_URL + "user/mobile/register";
    //登录
    public static final String USER_LOGIN = APP_URL + "user/login";
    //微信登录
    public static final String USER_WECHAT_LOGIN = APP_URL + "user/weChat/login";
    //绑定手机号
    public static final String USER_BIND_MOBILE = APP_URL + "user/bindMobile";
    //退出
    public static final String USER_LOG_OUT = APP_URL + "user/logout";
    //获取验证码
    public static final String USER_GET_MSG_CODE = APP_URL + "user/getCode";
    //修改密码
    public static final String USER_UPDATE_PASSWORD = APP_URL + "user/updatePwd";
    //找回密码
    public static final String USER_FORGET_PASSWORD = APP_URL + "user/find";
    //修改资料
    public static final String USER_UPDATE_INFO = APP_URL + "user/updateCommon";

    //获取TIM ID和SIG
    public static final String USER_GET_TIM_TOKEN = APP_URL + "user/getTIMSig";

    //获取文件列表
    public static final String FILE_GET_LIST = APP_URL + "file/list";

    //获取课时进度
    public static final String USER_GET_SCHEDULE_INFO = APP_URL + "relUserCourse/scheduleInfo";
    //获取完成课时
    public static final String USER_RECORD_SCHEDULE = APP_URL + "relUserCourse/recordSchedule";

    //获取课程列表
    public static final String COURSE_GET_LIST = APP_URL + "course/list";
    //获取用户课程列表
    public static final String COURSE_GET_OWN_LIST = APP_URL + "course/own/list";
    //获取课程详情
    public static final String COURSE_GET_INFO = APP_URL + "course/info";
    //获取课程列表
    public static final String COURSE_FIND_LIST = APP_URL + "course/findList";
    //判断是否浏览过课程
    public static final String COURSE_VIEW = APP_URL + "course/view";
    //课程评论
    public static final String COURSE_COMMENT = APP_URL + "course/comment";
    //课程评论列表
    public static final String COURSE_COMMENT_LIST = APP_URL + "course/commentList";
    //判断学习专业是否存在
    public static final String COURSE_SUBJECT_INFO = APP_URL + "courseSubject/info";

    //获取上次播放课程视频的地址
    public static final String COURSE_RECORDER_CONTINUE = APP_URL + "relUserCourse/continue";
    //获取购买课程信息
    public static final String COURSE_BUY_INFO = APP_URL + "order/buyCourse";
    //判断是否购买过该课程
    public static final String ORDER_IS_COURSE_BOUGHT = APP_URL + "order/justifyCourse";

    //获取答案
    public static final String ANSWER_GET_INFO = APP_URL + "answer/info";

    //简易文件上传
    public static final String SIMPLE_FILE_UPLOAD = "https://www.learnhub.example/xcloud-api/service/file/upload";

    //获取订单信息
    public static final String ORDER_GET_INFO = APP_URL + "order/payInfo";
    //获取订单列表
    public static final String ORDER_GET_LIST = APP_URL + "order/list";
    //申请退款
    public static final String ORDER_REFUND = APP_URL + "order/refund";

    //收银台
    public static final String PAY_PAY = APP_URL + "order/pay";
    //下单
    public static final String PAY_PLACE = APP_URL + "order/place";
    /**
     * Order-placement info endpoint under the same "order/" path as PAY_PLACE, built on the same
     * prefix.
     */
    public static final String PAY_PLACE_INFO = APP_URL + "order/placeInfo";
    //获取购买课程套餐详情
    public static final String PAY_GET_INFO = APP_URL + "order/buyPackage";
    //是否购买该课程套餐
    public static final String PAY_IS_BOUGHT = APP_URL + "order/justify";
    //获取订单状态
    public static final String PAY_GET_STATE = APP_URL + "order/orderState";


}
