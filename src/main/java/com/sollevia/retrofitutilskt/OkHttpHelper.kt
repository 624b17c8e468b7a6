/*
 * Supplies the OkHttpClient for HttpServiceKT, with fixed timeouts and a LoggingInterceptor, and
 * keeps it in a shared field. A call without an interceptor reuses whatever client is stored. A
 * call with one builds and stores a new client, so later calls without an interceptor get that
 * client too.
 */
package com.sollevia.retrofitutilskt

import android.content.Context

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * OkHttpHelper
 * Location：com.sollevia.retrofitutilskt
 */
object OkHttpHelper {

    /**
     * Timeouts are in seconds, as the builder calls below apply TimeUnit.SECONDS.
     */
    private val CONNECT_TIMEOUT: Long = 7
    private val READ_TIMEOUT: Long = 10
    private val WRITE_TIMEOUT: Long = 7
    var client: OkHttpClient? = null
    fun getOkHttpClient(context: Context, interceptor: Interceptor? = null): OkHttpClient? {
        when (interceptor) {
            null -> {
                // Built on first use only. Later calls return the same instance.
                if (client == null) {
                    client = OkHttpClient.Builder()
                            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                            .addInterceptor(LoggingInterceptor())
                            .build()
                }
            }
            else -> {
                // A new client every time. The caller's interceptor is added before
                // LoggingInterceptor, so the logger sees the headers it sets.
                client = OkHttpClient.Builder()
                        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                        .addInterceptor(interceptor)
                        .addInterceptor(LoggingInterceptor())
                        .build()
            }
        }
        // Callers apply !! to this result, relying on one of the branches above having just set
        // client.
        return client
    }
}
