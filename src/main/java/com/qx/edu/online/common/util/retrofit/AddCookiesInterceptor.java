/*
 * Adds stored cookies to each outgoing OkHttp request. On every call it reads the string set
 * stored under the key cookie in the config SharedPreferences, puts it in the static mCookie
 * field, adds one Cookie header per entry, then passes the request on.
 */
package com.qx.edu.online.common.util.retrofit;

import android.content.Context;
import android.content.SharedPreferences;

import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.util.log.LogUtils;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {

    public static HashSet<String> mCookie;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);

        mCookie = (HashSet<String>) sharedPreferences.getStringSet("cookie", null);
        // With no stored set, the request goes out unchanged.
        if (mCookie != null)
            for (String cookie : mCookie) {
                builder.addHeader("Cookie", cookie);
                LogUtils.v("OkHttp", "Adding Header: Cookie");
            }
        return chain.proceed(builder.build());
    }

}
