/*
 * Retrofit service for the token and cart endpoints, all POSTs whose bodies and replies Gson
 * converts. The cart calls come in pairs per item kind, one posting without a cart id and one
 * putting cartId into the path; they return Response so the caller can read a refused status
 * instead of catching an exception. getTokenSuspend returns its body directly, so a non-2xx reply
 * makes it throw.
 */
package com.braririo.core.app.data.api

import com.braririo.core.modules.cart.data.api.CoreNewCartResponseModel
import com.braririo.core.modules.cart.data.models.api.CoreAddItemCartRequestModel
import com.braririo.core.modules.location_activity.data.api.CoreAuthTokenRequestModel
import com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel
import com.braririo.core.modules.transfers.data.api.CoreAddTransferCartRequestModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The endpoints that need an auth token; the token travels in the Authorization header.
 */
interface CoreApiAuth {

    /**
     * Sends no Authorization header; the token it returns is what the other calls pass.
     */
    @POST("auth/token")
    suspend fun getTokenSuspend(@Body request: CoreAuthTokenRequestModel): CoreAuthTokenModel

    @POST("cart/activities")
    suspend fun suspendAddActivityCart(
        @Header("Authorization") token: String,
        @Body request: CoreAddItemCartRequestModel
    ): Response<CoreNewCartResponseModel>

    @POST("cart/{cartId}/activities")
    suspend fun suspendAddActivityCartToExistingCart(
        @Header("Authorization") token: String,
        @Path("cartId") cartId: String,
        @Body request: CoreAddItemCartRequestModel
    ): Response<CoreNewCartResponseModel>

    @POST("cart/transfers")
    suspend fun addTransferCart(
        @Header("Authorization") token: String,
        @Body request: CoreAddTransferCartRequestModel
    ): Response<CoreNewCartResponseModel>

    @POST("cart/{cartId}/transfers")
    suspend fun addTransferCartToExistingCart(
        @Header("Authorization") token: String,
        @Path("cartId") cartId: String,
        @Body request: CoreAddTransferCartRequestModel
    ): Response<CoreNewCartResponseModel>
}
