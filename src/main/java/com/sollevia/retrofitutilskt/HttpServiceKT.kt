/*
 * Builds ApiService implementations from Retrofit, choosing a base URL and an OkHttp client from
 * OkHttpHelper for each call. Every overload registers the same string and Gson converters and the
 * RxJava2 call adapter. Only the first overload reads saved preferences, for the server URL and
 * the request language.
 */
package com.sollevia.retrofitutilskt

import android.content.Context

import com.sollevia.retrofitutilskt.converter.string.StringConverterFactory

import okhttp3.Interceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * HttpServiceKT
 * Location：com.sollevia.retrofitutilskt
 */
object HttpServiceKT {

    /**
     * The base URL is the saved "URL_SERVER" value, or the formal URL if none is saved, and it
     * must end with "/" or build() throws. "Accept-Language" takes the saved "Language" or
     * "zh-cn". Passing that header interceptor makes OkHttpHelper build a fresh client on every
     * call.
     */
    fun getApiService(context: Context, url: String? = null): ApiService {
        return Retrofit.Builder()
                .baseUrl(url ?: context.getSharedPreferences("Weighting_WDF", Context.MODE_PRIVATE).getString("URL_SERVER", ApiService.URL_SERVER_FORMAL))
                .client(OkHttpHelper.getOkHttpClient(context, RequestHeadersInterceptor(mapOf(
                        "Accept-Language" to context.getSharedPreferences("Weighting_WDF", Context.MODE_PRIVATE).getString("Language", "zh-cn"))))!!)
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).validateEagerly(true)
                .build().create(ApiService::class.java)
    }

    /**
     * If this is called as (context, interceptor) without naming it, the call picks the overload
     * below, which takes exactly those two arguments.
     */
    fun getApiService(context: Context,
                      url: String = ApiService.URL_SERVER_FORMAL, interceptor: Interceptor): ApiService {
        return Retrofit.Builder().baseUrl(url)
                .client(OkHttpHelper.getOkHttpClient(context, interceptor)!!)
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).validateEagerly(true)
                .build().create(ApiService::class.java)
    }

    /**
     * Always uses the formal URL and never reads the saved server URL.
     */
    fun getApiService(context: Context, interceptor: Interceptor): ApiService {
        return Retrofit.Builder().baseUrl(ApiService.URL_SERVER_FORMAL)
                .client(OkHttpHelper.getOkHttpClient(context, interceptor)!!)
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).validateEagerly(true)
                .build().create(ApiService::class.java)
    }
}
