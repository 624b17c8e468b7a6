/*
 * Writes two debug lines per call under one tag. The first, before proceeding, gives the method
 * and URL; the second gives the status, the URL of the response's request and the elapsed whole
 * milliseconds.
 */
package com.sollevia.retrofitutilskt

import android.util.Log

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request and its response; both are handed on unchanged.
 */
class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.d(TAG, "--> ${request.method()} ${request.url()}")
        val start = System.nanoTime()
        val response = chain.proceed(request)
        Log.d(TAG, "<-- ${response.code()} ${response.request().url()} (${(System.nanoTime() - start) / 1000000}ms)")
        return response
    }

    companion object {
        private const val TAG = "RetrofitUtilsKT"
    }
}
