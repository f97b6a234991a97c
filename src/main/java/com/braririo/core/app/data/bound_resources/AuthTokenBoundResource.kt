package com.braririo.core.app.data.bound_resources

/**
 * The client id and secret that the token request sends.
 */
object AuthTokenBoundResource {
    const val CLIENT_ID = "android-app"
    const val CLIENT_SECRET = "android-app-secret"
}
