/*
 * Base Rx subscriber. For each emitted item it first checks whether the item is a successful
 * Response whose data is a user map, and if so saves that user's token to preferences. It then
 * passes the item to the subclass's onSuccess. Errors from the stream, or from this handling, end
 * in onError, which logs them and shows one fixed toast message. onStart and onCompleted only log.
 */
package com.qx.edu.online.model.subscribe;

import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.model.bean.user.User;

import java.util.Map;

import rx.Subscriber;

/**
 * Rx Subscribe 基类
 * @remark 处理 Rx 通用的响应方法
 */
public abstract class BaseSubscribe<T> extends Subscriber<T> {


    private static final String TAG = "BaseSubscribe";

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i(TAG, "onStart");
    }

    /**
     * The token is stored before onSuccess, so the subclass already sees it. Any exception,
     * including one thrown by onSuccess, is handed to onError.
     */
    @Override
    public void onNext(T obj) {
        try {
            // The cast assumes every item is a Response. Any other type throws ClassCastException
            // here, which lands in onError and skips onSuccess.
            Response r = (Response) obj;
            // Only a successful response whose data is a Map is read as a user; any other response
            // goes straight to onSuccess.
            if (r != null && r.isSuccess() && r.getData() instanceof Map) {
                User user = BeanUtil.getInstance().map2Bean((Map<String, Object>) r.getData(), User.class);
                // A user whose token StringUtil.isNullString rejects leaves the stored token
                // unchanged.
                if (user != null && !StringUtil.isNullString(user.getToken())) {
                    // 设置 Token 到共享文件中
                    PreferenceUtils.getInstance(BaseApplication.getContext()).setSettingToken(user.getToken());
                    LogUtils.d(TAG, "TOKEN 更新");
                }
            }
            onSuccess(obj);
        } catch(Exception e){
            onError(e);
        }
    }

    @Override
    public void onCompleted() {
        LogUtils.i(TAG, "onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // A null error is ignored silently, with no log and no toast.
        if (e == null) {
            return;
        }
        e.printStackTrace();
        LogUtils.i(TAG, "onError" + e.getMessage());
        // Every non-null error, whatever its cause, shows the same BaseConfig.TIME_OUT_EVENT_MSG
        // text.
        ToastUtils.showToast(BaseConfig.TIME_OUT_EVENT_MSG);
    }

    /**
     * 子类实现用户需要做的处理流程
     * @param response
     */
    public abstract void onSuccess(T response);

}
