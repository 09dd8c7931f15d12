/*
 * Lazily creates and caches one OkHttpClient and one Retrofit for the whole process. getRetrofit
 * builds on getClient, so service calls and the raw client users share the same interceptors,
 * timeouts and connection pool. Both getters are static synchronized on the same class, so
 * concurrent first calls still create only one of each.
 */
package com.qx.edu.online.common.util.retrofit;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.constant.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Builds the one Retrofit and OkHttp client the app shares. Every service interface carries
 * absolute addresses, so the base url only fills relative ones.
 * <p>Jackson reads the reply envelope into Response (a HashMap): whole numbers arrive as Integer,
 * which Response.isSuccess() needs for its (int) cast.
 */
public class RetrofitWrapper {

    private static OkHttpClient mClient;
    private static Retrofit mRetrofit;

    private RetrofitWrapper() {
    }

    /**
     * Shared client: server switch (qx.server), stored cookies out, received cookies in.
     * Also used by FileUpload, DownloadService and VersionUtil.
     */
    public static synchronized OkHttpClient getClient() {
        if (mClient == null) {
            // Application interceptors run in the order added. The address is rewritten before
            // cookies are attached, and Set-Cookie headers are read from the response to that
            // rewritten request.
            mClient = new OkHttpClient.Builder()
                    .addInterceptor(ServerSwitch.interceptor())
                    .addInterceptor(new AddCookiesInterceptor())
                    .addInterceptor(new ReceivedCookiesInterceptor())
                    .connectTimeout(BaseConfig.TIME_OUT, TimeUnit.MILLISECONDS)
                    .readTimeout(BaseConfig.TIME_OUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(BaseConfig.TIME_OUT, TimeUnit.MILLISECONDS)
                    .build();
        }
        return mClient;
    }

    public static synchronized Retrofit getRetrofit() {
        if (mRetrofit == null) {
            // Unknown JSON fields are ignored instead of failing the whole call.
            ObjectMapper mapper = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .client(getClient())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create(mapper))
                    .build();
        }
        return mRetrofit;
    }
}
