/*
 * Sets up the core API manager with the Sentry instance, the debug flag and the app identifier,
 * and adds typed service lookups that use the app's API URL.
 */
package com.braririo.app.data.api

import com.braririo.BuildConfig
import com.braririo.app.commons.urlUtils
import com.braririo.core.app.data.api.CoreApiApp
import com.braririo.core.app.data.api.impl.CoreApiManagerImpl
import com.braririo.newApp.commons.trackErrors.sentry.Sentry

@Deprecated("Remove")
class ApiManagerImpl(sentry: Sentry) : CoreApiManagerImpl(
    sentry,
    BuildConfig.DEBUG,
    "tourguide-android-app/4.2.7-build.697/com.example.cityguide"
) {

    /**
     * Because the type is reified, callers give only the service type; this line fills in its
     * class token and the base URL from urlUtils.
     */
    inline fun <reified Q> getInstance() = getInstance(Q::class.java, urlUtils.apiUrl)

    fun getApiEndPoint() =  getInstance<CoreApiApp>()

}
