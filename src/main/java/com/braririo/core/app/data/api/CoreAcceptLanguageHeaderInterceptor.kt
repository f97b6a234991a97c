/*
 * Rewrites each outgoing request with the language and user agent before passing it down the
 * chain; with debug on, the rewritten request line and its headers go to Logcat.
 */
package com.braririo.core.app.data.api

import android.util.Log
import com.braririo.app.commons.languageUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the current language and the app's user agent with every request.
 */
open class CoreAcceptLanguageHeaderInterceptor(
    private val debug: Boolean,
    private val userAgent: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value already set under that name rather than adding a second one.
        val request = chain.request().newBuilder()
            .header("Accept-Language", languageUtils.currentLanguage)
            .header("User-Agent", userAgent)
            .build()
        if (debug) Log.d("CoreApi", "${request.method} ${request.url} ${request.headers}")
        return chain.proceed(request)
    }
}
