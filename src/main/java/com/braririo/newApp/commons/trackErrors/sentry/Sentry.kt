package com.braririo.newApp.commons.trackErrors.sentry

import com.braririo.core.newApp.common.trackErrors.crash.CoreCrash

/**
 * Hands recorded errors to the Sentry SDK. No DSN is configured, so the SDK is not initialised and
 * sends nothing.
 */
class Sentry : CoreCrash {

    override fun recordException(throwable: Throwable) {
        io.sentry.Sentry.captureException(throwable)
    }
}
