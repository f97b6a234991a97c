/*
 * JSON body of auth/token, with the client id and secret.
 */
package com.braririo.core.modules.location_activity.data.api

data class CoreAuthTokenRequestModel(
    val clientId: String,
    val clientSecret: String
)
