/*
 * Stores the cookies the server sets so later requests can send them back. After each response,
 * its Set-Cookie headers are merged into a string set in shared preferences, and the response
 * passes on unchanged.
 */
package com.qx.edu.online.common.util.retrofit;

import android.content.Context;
import android.content.SharedPreferences;

import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.util.log.LogUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Counterpart of AddCookiesInterceptor: keeps each Set-Cookie of a response in preferences
 * "config" under "cookie", where AddCookiesInterceptor (and through its mCookie the live
 * websockets) read them. Only the "name=value" part is kept; a cookie replaces an older one of
 * the same name.
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> headers = response.headers("Set-Cookie");
        // There is nothing to store, or the application context is not ready yet; the response
        // still goes through.
        if (headers.isEmpty() || BaseApplication.getContext() == null) {
            return response;
        }
        SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        Set<String> saved = sharedPreferences.getStringSet("cookie", null);
        // Copied because the set returned by getStringSet must not be changed in place.
        HashSet<String> cookies = saved == null ? new HashSet<>() : new HashSet<>(saved);
        for (String header : headers) {
            // Drops attributes such as Path or Expires: "a=1; Path=/" keeps "a=1".
            String cookie = header.split(";", 2)[0].trim();
            int eq = cookie.indexOf('=');
            // Skips headers with no '=' or with an empty name.
            if (eq <= 0) {
                continue;
            }
            // The name keeps its '=', so removing "a=" does not also remove "ab=2".
            String name = cookie.substring(0, eq + 1);
            // 同名cookie只保留最新的
            cookies.removeIf(c -> c.startsWith(name));
            cookies.add(cookie);
            LogUtils.v("OkHttp", "Saving Cookie: " + name);
        }
        // The whole merged set replaces the stored one; apply() writes it in the background.
        sharedPreferences.edit().putStringSet("cookie", cookies).apply();
        return response;
    }
}
