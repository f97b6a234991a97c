package com.braririo.core.app.data.bound_resources

/**
 * The client id and secret that the token request sends.
 */
object AuthTokenBoundResource {
    const val PARAM_1 = "android-app"
    const val PARAM_2 = "android-app-secret"
}
