package com.qx.edu.online.model.iservice.user;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.model.bean.user.User;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IUserService {

    /**
     * 用户登录接口
     *
     * @param mobile 手机号
     * @param pwd    密码
     * @return User
     */
    @POST("https://www.study-portal.example/api/app/user/login")
    Observable<Response<User>> login(@Query("mobile") String mobile,
                                     @Query("pwd") String pwd);

    /**
     * 获取验证码接口
     *
     * @param mobile 手机号
     * @return User
     */
    @POST("https://www.study-portal.example/api/app/user/getCode")
    Observable<Response<User>> getMsgCode(@Query("mobile") String mobile);

    /**
     * 忘记密码接口
     *
     * @param mobile     手机号
     * @param mobileCode 手机验证码
     * @param pwd        密码
     * @return User
     */
    @POST("https://www.study-portal.example/api/app/user/find")
    Observable<Response<User>> forgetPassword(@Query("mobile") String mobile,
                                              @Query("mobileCode") String mobileCode,
                                              @Query("pwd") String pwd);

    /**
     * 注册接口
     *
     * @param nickName   昵称
     * @param mobile     手机号
     * @param pwd        密码
     * @param mobileCode 手机验证码
     * @return User
     */
    @POST("https://www.study-portal.example/api/app/user/mobile/register")
    Observable<Response<User>> register(@Query("nickName") String nickName,
                                        @Query("mobile") String mobile,
                                        @Query("pwd") String pwd,
                                        @Query("mobileCode") String mobileCode);

    /**
     * 微信登录接口
     *
     * @param unionId  微信unionId
     * @param openId   微信openId
     * @param nickName 昵称
     * @param icon     头像
     * @return User
     */
    @POST("https://www.study-portal.example/api/app/user/weChat/login")
    Observable<Response<User>> wechatLogin(@Query("unionId") String unionId,
                                           @Query("openId") String openId,
                                           @Query("nickName") String nickName,
                                           @Query("icon") String icon);

    /**
     * 绑定手机号接口
     *
     * @param mobile     手机号
     * @param mobileCode 手机验证码
     * @param pwd        密码
     * @param unionId    微信unionId
     * @return User
     */
    @POST("https://www.study-portal.example/api/app/user/bindMobile")
    Observable<Response<User>> bindMobile(@Query("mobile") String mobile,
                                          @Query("mobileCode") String mobileCode,
                                          @Query("pwd") String pwd,
                                          @Query("unionId") String unionId);

    /**
     * 首页接口
     *
     * @param token 口令
     * @return User
     */
    @POST("https://www.study-portal.example/api/app/user/page")
    Observable<Response<User>> getUserInfo(@Query("token") String token);

    /**
     * 课程表接口
     *
     * @param token 口令
     * @return User
     */
    @POST("https://www.study-portal.example/api/app/relUserCourse/scheduleInfo")
    Observable<Response<User>> getScheduleInfo(@Query("token") String token);

    /**
     * 获取IM签名接口
     *
     * @param token 口令
     * @return User
     */
    @POST("https://www.study-portal.example/api/app/user/getTIMSig")
    Observable<Response<User>> getTIMToken(@Query("token") String token);

    /**
     * app退出接口
     *
     * @param token 口令
     * @return User
     */
    @POST("https://www.study-portal.example/api/app/user/logout")
    Observable<Response<User>> logout(@Query("token") String token);

    /**
     * 修改密码接口
     *
     * @param token  口令
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     * @return User
     */
    @POST("https://www.study-portal.example/api/app/user/updatePwd")
    Observable<Response<User>> updatePassword(@Query("token") String token,
                                              @Query("oldPwd") String oldPwd,
                                              @Query("newPwd") String newPwd);

    /**
     * 修改用户信息接口
     *
     * @param token 口令
     * @param type  修改字段
     * @param value 对应字段的值
     * @return User
     */
    @POST("https://www.study-portal.example/api/app/user/updateCommon")
    Observable<Response<User>> updateUserInfo(@Query("token") String token,
                                              @Query("type") int type,
                                              @Query("value") String value);

    /**
     * 课程表上课记录接口
     *
     * @param token        口令
     * @param packageId    课程包id
     * @param courseId     课程id
     * @param subjectId    专业id
     * @param liveId       直播id
     * @param watchedSecond 观看时长(秒)
     * @return User
     */
    @POST("https://www.study-portal.example/api/app/relUserCourse/recordSchedule")
    Observable<Response<User>> recordSchedule(@Query("token") String token,
                                              @Query("packageId") int packageId,
                                              @Query("courseId") int courseId,
                                              @Query("subjectId") int subjectId,
                                              @Query("liveId") Integer liveId,
                                              @Query("watchedSecond") int watchedSecond);
}
