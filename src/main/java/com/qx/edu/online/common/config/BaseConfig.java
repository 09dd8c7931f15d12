/*
 * Maps numeric result codes to toast messages and holds shared settings such as the domain,
 * charset and request timeout. retCodeVerify is the single entry point: it matches a code against
 * the RE_CODE_* constants and shows the RE_MSG_* text with the same suffix. Code 1001 also wipes
 * stored preferences, posts a "loginEvent" on the default EventBus and opens the login activity.
 * Any code that matches no case falls back to the caller's own message, or to the timeout text
 * when that message is empty.
 */
package com.qx.edu.online.common.config;

import android.app.Activity;
import android.content.Intent;

import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.event.MessageEvent;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class BaseConfig {
    /**
     * Static but not final, so other code can reassign it at run time; nothing in this class reads
     * it.
     */
    public static int DESIGN_WIDTH = 375;

    public static final String EXTRA_BUNDLE = "qx_notice_extra_bundle";
    /**
     * Not final and starts as true; nothing in this class reads it.
     */
    public static boolean isDebug = true;
    /**
     * Not final and separate from Const.SERVER_IP, which uses https and a trailing slash; changing
     * one does not change the other.
     */
    public static String DOMAIN_NAME = "http://www.school-portal.example";
    public static final int APP_ID = 0;

    /**
     * Same string as the platform's connectivity-change broadcast action, so it can be used to
     * filter network-state broadcasts.
     */
    public static final String ACTION_NETWORK_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    public static final int TO_LOGIN_TYPE = 0X0001;////重新登录标记
    /* 请求参数内容的字符集编码*/
    public static final String CHARSET = "utf-8";
    /**
     * retCodeVerify uses only TIME_OUT_EVENT_MSG, not this value.
     */
    public static final int TIME_OUT = 10000;

    /**
     * Text meaning "request timed out"; retCodeVerify also shows it for any unmatched code with an
     * empty message, not only for real timeouts.
     */
    public static final String TIME_OUT_EVENT_MSG = "请求超时";


    /////////////////////////////////// 错误码 ////////////////////////////////////

    /** 系统错误 */
    public static final int RE_CODE_ERROR = 100;

    /** 用户信息错误  */
    public static final int RE_CODE_USER_ERROR = 1001;

    /**
     * Codes 1014 to 1019 cover limits and failures when sending verification codes; each pairs
     * with the RE_MSG_PHONE_* constant of the same suffix.
     */
    public static final int RE_CODE_PHONE_LIMIT = 1014;
    public static final int RE_CODE_PHONE_LIMIT5 = 1015;
    public static final int RE_CODE_PHONE_LIMIT_DAY = 1016;
    public static final int RE_CODE_PHONE_LIMIT_HOUR = 1017;
    public static final int RE_CODE_PHONE_LIMIT_ONE_DAY = 1018;
    public static final int RE_CODE_PHONE_PUSH_FAIL = 1019;

    /** 验证码错误*/
    public static final int RE_CODE_USER_CODE_ERROR = 3001;
    /** 用户已存在*/
    public static final int RE_CODE_USER_EXIST = 3002;
    /** 授权失败*/
    public static final int RE_CODE_OAUTH_ERROR = 3003;
    /** 用户不存在*/
    public static final int RE_CODE_USER_NOTEXIST = 3004;
    /** 密码错误*/
    public static final int RE_CODE_PWD_ERROR = 3005;
    /** 手机号已绑定*/
    public static final int RE_CODE_MOBILE_BIND_ERROR = 3006;
    /** 手机号绑定失败*/
    public static final int RE_CODE_MOBILE_BIND_NULL = 3007;
    /** 昵称已存在*/
    public static final int RE_CODE_NICKNAME_EXIST = 3008;
    /** QQ已绑定*/
    public static final int RE_CODE_QQ_EXIST = 3009;
    /** 微信已绑定*/
    public static final int RE_CODE_WX_EXIST = 3010;
    /** 旧密码错误*/
    public static final int RE_CODE_OLD_PASSWORD_ERROR = 3011;
    /** 已经评价过该课程*/
    public static final int RE_CODE_ALREADY_ASSESS = 4001;
    /** 已经进群*/
    public static final int RE_CODE_ALREADY_JOIN = 4002;
    /**
     * Its message tells the user they have not bought this course.
     */
    public static final int RE_CODE_NOT_BOUGHT = 4003;
    /** 订单错误*/
    public static final int RE_CODE_ORDER_ERROR = 5001;
    /** 该产品已经购买*/
    public static final int RE_CODE_PACKAGE_BOUGHT = 5002;
    /** 暂无答疑产品*/
    public static final int RE_CODE_ANSWER_ERROR = 5003;
    /**
     * ERRROR is spelled the same way in this name and in its message constant, so keep the two
     * matched when renaming.
     */
    public static final int RE_CODE_REFUND_ORDER_ERRROR = 5004;
    /** 兑换码不存在*/
    public static final int RE_CODE_REDEEM_CODE_NOT_EXIST = 5010;

    ////////////////////////////////// 错误信息 /////////////////////////////////
    /** 登录失效，请重新登录。*/
    public static final String RE_MSG_USER_ERROR = "登录失效";
    public static final String RE_MSG_USER_CODE_ERROR = "验证码错误";
    public static final String RE_MSG_USER_EXIST = "用户已存在";
    public static final String RE_MSG_OAUTH_ERROR = "授权失败";
    public static final String RE_MSG_USER_NOTEXIST = "用户不存在";
    public static final String RE_MSG_PWD_ERROR = "密码错误";
    public static final String RE_MSG_MOBILE_BIND_ERROR = "手机号已经被绑定";
    public static final String RE_MSG_MOBILE_BIND_NULL = "绑定失败";
    public static final String RE_MSG_NICKNAME_EXIST = "昵称已存在";
    public static final String RE_MSG_QQ_EXIST = "该QQ已被绑定";
    public static final String RE_MSG_WX_EXIST = "该微信已被绑定";
    public static final String RE_MSG_OLD_PASSWORD_ERROR = "旧密码错误";
    public static final String RE_MSG_ALREADY_ASSESS = "您已经评价过该课程";
    public static final String RE_MSG_ALREADLY_JOIN = "该用户已进群";
    public static final String RE_MSG_NOT_BOUGHT = "您未购买此课程";
    public static final String RE_MSG_ORDER_ERROR = "订单错误";
    public static final String RE_MSG_PACKAGE_BOUGHT = "您已购买过该产品,请到个人中心查看";
    public static final String RE_MSG_ANSWER_ERROR = "暂无答疑产品";
    public static final String RE_MSG_REFUND_ORDER_ERRROR = "该售后已被处理";
    public static final String RE_MSG_REDEEM_CODE_NOT_EXIST = "兑换码不存在";
    public static final String RE_MSG_PHONE_LIMIT = "30秒内发送到重复内容";
    public static final String RE_MSG_PHONE_LIMIT5 = "五分钟内发送次数超过上限";
    public static final String RE_MSG_PHONE_LIMIT_DAY = "24小时内发送次数超过上限";
    public static final String RE_MSG_PHONE_LIMIT_HOUR = "1小时内发送次数超过上限";
    public static final String RE_MSG_PHONE_LIMIT_ONE_DAY = "一天内发送次数超过上限";
    public static final String RE_MSG_PHONE_PUSH_FAIL = "验证码发送失败";

    /**
     * Shows the message for retCode through ToastUtils and returns nothing, so the caller goes on
     * handling the response. mActivity is used only in the 1001 branch, as the context and
     * launcher for the login Intent. Example: retCode 3005 shows "密码错误" (wrong password) and does
     * nothing else; retCode 2000 with message "服务器繁忙" matches no case and shows that message
     * unchanged.
     */
    public static void retCodeVerify(final Activity mActivity, int retCode, String message) {

        switch (retCode) {

            case RE_CODE_USER_ERROR: {
                //跳转到登录页面
                try {
                    // The toast, preference wipe and event run only while a token is stored; with
                    // no token they are skipped, but the login screen below still opens.
                    if (!StringUtil.isNullString(PreferenceUtils.getInstance().getSettingToken())) {
                        ToastUtils.showToast(RE_MSG_USER_ERROR);
                        PreferenceUtils.getInstance().clear();
                        // Runs after clear(), so the agree flag is set to true no matter what
                        // clear() removed.
                        PreferenceUtils.getInstance().setAgree(true);
                        // Subscribers on the default EventBus get this "loginEvent" before the
                        // login activity is started.
                        EventBus.getDefault().post(new MessageEvent("loginEvent"));
                    }
                    ClassLoader loader = BaseApplication.getApplication().getClassLoader();
                    // The login activity is looked up by its fully qualified name at run time; if
                    // it cannot be loaded, the exception is caught below, only printed, and no
                    // screen opens.
                    Class<?> loginActivityClass = loader.loadClass("com.qx.edu.online.activity.user.login.LoginActivity");
                    Intent intent = new Intent(mActivity, loginActivityClass);
                    // SINGLE_TOP stops a second login activity from stacking on one already at the
                    // top of the task; that one receives the intent instead.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mActivity.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            // From here on, each case shows a fixed message and ignores the message argument.
            case RE_CODE_USER_CODE_ERROR:
                ToastUtils.showToast(RE_MSG_USER_CODE_ERROR);
                break;
            case RE_CODE_USER_EXIST:
                ToastUtils.showToast(RE_MSG_USER_EXIST);
                break;
            case RE_CODE_OAUTH_ERROR:
                ToastUtils.showToast(RE_MSG_OAUTH_ERROR);
                break;
            case RE_CODE_USER_NOTEXIST:
                ToastUtils.showToast(RE_MSG_USER_NOTEXIST);
                break;
            case RE_CODE_PWD_ERROR:
                ToastUtils.showToast(RE_MSG_PWD_ERROR);
                break;
            case RE_CODE_MOBILE_BIND_ERROR:
                ToastUtils.showToast(RE_MSG_MOBILE_BIND_ERROR);
                break;
            case RE_CODE_MOBILE_BIND_NULL:
                ToastUtils.showToast(RE_MSG_MOBILE_BIND_NULL);
                break;
            case RE_CODE_NICKNAME_EXIST:
                ToastUtils.showToast(RE_MSG_NICKNAME_EXIST);
                break;
            case RE_CODE_QQ_EXIST:
                ToastUtils.showToast(RE_MSG_QQ_EXIST);
                break;
            case RE_CODE_WX_EXIST:
                ToastUtils.showToast(RE_MSG_WX_EXIST);
                break;
            case RE_CODE_OLD_PASSWORD_ERROR:
                ToastUtils.showToast(RE_MSG_OLD_PASSWORD_ERROR);
                break;
            case RE_CODE_ALREADY_ASSESS:
                ToastUtils.showToast(RE_MSG_ALREADY_ASSESS);
                break;
            case RE_CODE_ALREADY_JOIN:
                ToastUtils.showToast(RE_MSG_ALREADLY_JOIN);
                break;
            case RE_CODE_NOT_BOUGHT:
                ToastUtils.showToast(RE_MSG_NOT_BOUGHT);
                break;
            case RE_CODE_ORDER_ERROR:
                ToastUtils.showToast(RE_MSG_ORDER_ERROR);
                break;
            case RE_CODE_PACKAGE_BOUGHT:
                ToastUtils.showToast(RE_MSG_PACKAGE_BOUGHT);
                break;
            case RE_CODE_ANSWER_ERROR:
                ToastUtils.showToast(RE_MSG_ANSWER_ERROR);
                break;
            case RE_CODE_REFUND_ORDER_ERRROR:
                ToastUtils.showToast(RE_MSG_REFUND_ORDER_ERRROR);
                break;
            case RE_CODE_REDEEM_CODE_NOT_EXIST:
                ToastUtils.showToast(RE_MSG_REDEEM_CODE_NOT_EXIST);
                break;
            case RE_CODE_PHONE_LIMIT:
                ToastUtils.showToast(RE_MSG_PHONE_LIMIT);
                break;
            case RE_CODE_PHONE_LIMIT5:
                ToastUtils.showToast(RE_MSG_PHONE_LIMIT5);
                break;
            case RE_CODE_PHONE_LIMIT_DAY:
                ToastUtils.showToast(RE_MSG_PHONE_LIMIT_DAY);
                break;
            case RE_CODE_PHONE_LIMIT_HOUR:
                ToastUtils.showToast(RE_MSG_PHONE_LIMIT_HOUR);
                break;
            case RE_CODE_PHONE_LIMIT_ONE_DAY:
                ToastUtils.showToast(RE_MSG_PHONE_LIMIT_ONE_DAY);
                break;
            case RE_CODE_PHONE_PUSH_FAIL:
                ToastUtils.showToast(RE_MSG_PHONE_PUSH_FAIL);
                break;
            // Codes not listed above land here, including RE_CODE_ERROR (100).
            default:
                // When StringUtil.isNullString accepts message, the timeout text is shown in its
                // place, so an unmatched code with no text still shows a toast.
                if (StringUtil.isNullString(message)) {

                    ToastUtils.showToast(TIME_OUT_EVENT_MSG);
                } else {
                    ToastUtils.showToast(message);
                }
                break;

        }
    }

}
