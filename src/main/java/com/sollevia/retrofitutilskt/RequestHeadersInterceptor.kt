/*
 * Adds, replaces or removes request headers from a fixed map before each request goes on down the
 * OkHttp chain.
 */
package com.sollevia.retrofitutilskt

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Location：com.sollevia.retrofitutilskt
 */
class RequestHeadersInterceptor(private val headers: Map<String, String?>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        for ((key, value) in headers) {
            // Blank names are skipped; a blank or missing value removes the header
            if (key != null && key.trim { it <= ' ' }.isNotEmpty()) {
                if (value == null || value.trim { it <= ' ' }.isEmpty()) {
                    requestBuilder.removeHeader(key)
                } else {
                    // header() replaces any value already set under this name rather than adding a
                    // second one.
                    requestBuilder.header(key, value)
                }
            }
        }
        // Hands the changed request to the next interceptor, which in OkHttpHelper's clients is
        // LoggingInterceptor.
        return chain.proceed(requestBuilder.build())
    }
}
