/*
 * Passes the debug build flag and a fixed app identifier string to the core Accept-Language
 * interceptor.
 */
package com.braririo.app.data.api

import com.braririo.BuildConfig
import com.braririo.core.app.data.api.CoreAcceptLanguageHeaderInterceptor

class AcceptLanguageHeaderInterceptor : CoreAcceptLanguageHeaderInterceptor(
BuildConfig.DEBUG,
"tourguide-android-app/4.2.7-build.697/com.example.cityguide"
)
