/*
 * Builds Retrofit service proxies over one process-wide OkHttpClient. Each getInstance call
 * creates a new ApiUtils and a new Retrofit. The first construction also builds the client, with
 * its cache, timeouts and interceptors, and stores it in sharedClient. Every later instance reuses
 * that client, along with its connection pool and cache directory. getBaseUrlApiService reads the
 * base URL from settings at call time and falls back to Urls.BASEURL.
 */
package com.alrovel.recyclescale.model.net;

import com.alrovel.recyclescale.MyApp;
import com.alrovel.recyclescale.model.config.Urls;
import com.alrovel.recyclescale.utils.SharedPrefUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiUtils {
    private static ApiUtils apiUtils;
    // 所有实例共用一个OkHttpClient（及其缓存目录）
    private static OkHttpClient sharedClient;

    private OkHttpClient okHttpClient;
    private Retrofit mRetrofit;
    /**
     * This value is applied in seconds to connect, read and write, so each of those phases may
     * take up to 12 seconds before failing with a timeout.
     */
    private final int DEFAULT_TIME_OUT = 12;

    public ApiUtils() {
        okHttpClient = getOkHttpClient();
        mRetrofit = getRetrofit(okHttpClient);
    }

    public ApiUtils(String url) {
        okHttpClient = getOkHttpClient();
        mRetrofit = getRetrofit(okHttpClient, url);
    }

    /**
     * 获取okhttp
     */
    private OkHttpClient getOkHttpClient() {
        // When a client is already stored, it is returned, so the cache and settings below are
        // built only once. The url constructor reuses the same client and changes only the base
        // URL.
        if (sharedClient != null) {
            return sharedClient;
        }
        //缓存
        File cacheFile = new File(MyApp.getInstance().getExternalCacheDir().toString(), "cache");
        // 1024 * 1024 * 10 = 10,485,760 bytes of disk cache, kept under the app's external cache
        // directory.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 10); //10Mb

        //请求超时配置
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(InterceptorUtil.HeaderInterceptor())//添加头
                .addInterceptor(InterceptorUtil.LogInterceptor())//添加日志拦截器
                .retryOnConnectionFailure(true)// 失败重连
                .cache(cache)
                .build();

        sharedClient = okHttpClient;
        return okHttpClient;
    }

    /**
     * 获取retrofit
     */
    private Retrofit getRetrofit(OkHttpClient okHttpClient) {
        //创建retrofit对象
        return new Retrofit.Builder()
                .baseUrl(Urls.BASEURL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 获取retrofit
     */
    private Retrofit getRetrofit(OkHttpClient okHttpClient, String url) {
        //创建retrofit对象
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 获取ApiUtils实例（每次新建）
     */
    public static ApiUtils getInstance() {
        apiUtils = new ApiUtils();
        return apiUtils;
    }

    /**
     * 获取ApiUtils实例（每次新建）
     */
    public static ApiUtils getInstance(String url) {
        apiUtils = new ApiUtils(url);
        return apiUtils;
    }

    /**
     * 获取服务，地址取设置"base_url"（未设置时为Urls.BASEURL）
     */
    public static ApiService getBaseUrlApiService() {
        // The stored base_url must end with "/" like Urls.BASEURL, or the Retrofit builder throws
        // while the instance is being created.
        return getInstance(SharedPrefUtil.getInstance(null).getString("base_url", Urls.BASEURL)).getApiService();
    }

    /**
     * 获取服务
     */
    public <T> T getService(Class<T> service) {
        return mRetrofit.create(service);
    }

    public ApiService getApiService() {
        return getService(ApiService.class);
    }
}
