/*
 * Each service gets its own Retrofit but the same client; the client's first interceptor wraps the
 * second, so failures in header setup and on the network are both recorded.
 */
package com.braririo.core.app.data.api.impl

import com.braririo.core.app.data.api.CoreAcceptLanguageHeaderInterceptor
import com.braririo.core.newApp.common.trackErrors.crash.CoreCrash
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

/**
 * Builds the Retrofit services; all of them share one OkHttp client.
 */
open class CoreApiManagerImpl(
    private val crash: CoreCrash,
    debug: Boolean,
    userAgent: String
) {

    private val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            try {
                // Added with addInterceptor, so it sits above OkHttp's own retries and sees a
                // failed call once.
                chain.proceed(chain.request())
            } catch (e: IOException) {
                crash.recordException(e)
                throw e
            }
        }
        .addInterceptor(CoreAcceptLanguageHeaderInterceptor(debug, userAgent))
        .build()

    /**
     * baseUrl must end in '/', or Retrofit throws.
     */
    fun <T> getInstance(service: Class<T>, baseUrl: String): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
}
