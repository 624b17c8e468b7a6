/*
 * Builds the OkHttp interceptors for ApiUtils. One copies each request with its Accept header set
 * to application/json, replacing any earlier value; the other is the library's LoggingInterceptor.
 */
package com.alrovel.recyclescale.model.net;

import com.sollevia.retrofitutilskt.LoggingInterceptor;

import okhttp3.Interceptor;

/**
 * 描    述：ApiUtils 的请求头和日志拦截器
 */
public class InterceptorUtil {

    //请求头
    public static Interceptor HeaderInterceptor() {
        return chain -> chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .build());
    }

    //日志
    public static Interceptor LogInterceptor() {
        return new LoggingInterceptor();
    }
}
