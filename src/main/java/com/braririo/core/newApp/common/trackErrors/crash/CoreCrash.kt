package com.braririo.core.newApp.common.trackErrors.crash

/**
 * The app's error tracker.
 */
interface CoreCrash {

    fun recordException(throwable: Throwable)
}
