/*
 * Adds activity or transfer items to a remote cart and keeps CartManager.cart in step with the
 * server's answer. Each public method builds an orchestrate block that first gets a usable auth
 * token, reusing the stored one or fetching and saving a new one. It then posts to the existing
 * cart when CartManager holds a cartId, or creates a new cart otherwise. A 404 clears the local
 * cart and retries once as a new cart. Successful bodies go through buildCartModel, are stored in
 * CartManager.cart and fire an add-to-cart event, and the block and callback are handed to result.
 */
package com.braririo.core.modules.cart.data

import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.app.commons.coreApi
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.commons.date.CoreDateUtilsImpl
import com.braririo.core.app.data.api.CoreApiAuth
import com.braririo.core.app.data.bound_resources.AuthTokenBoundResource
import com.braririo.core.app.data.models.CoreCartModel
import com.braririo.core.app.data.repositories.CoreBaseOrchestralRepository
import com.braririo.core.app.data.track_events.AdjustTrackEventManagerImpl
import com.braririo.core.app.data.track_events.TrackEventManager
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.cart.data.api.CoreNewCartResponseModel
import com.braririo.core.modules.cart.data.models.api.CoreAddItemCartRequestModel
import com.braririo.core.modules.location_activity.data.api.CoreAuthTokenRequestModel
import com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel
import com.braririo.core.modules.transfers.data.api.CoreAddTransferCartRequestModel
import com.braririo.core.newModules.auth.data.db.NewCoreAuthTokenDao
import com.braririo.kosmo.isNotEmptyKosmo
import com.braririo.kosmo.then
import kotlinx.coroutines.delay
import retrofit2.Response

class CoreCartRepository : CoreBaseOrchestralRepository() {

    /**
     * Sent once for each add that the server accepts, after the cart model has been built.
     */
    private val trackerEvent: TrackEventManager = AdjustTrackEventManagerImpl()

    /**
     * Both are read once, when the repository is constructed, from the shared coreDatabase and
     * coreApi.
     */
    private val authTokenDao: NewCoreAuthTokenDao = coreDatabase.authTokenDao
    private val api: CoreApiAuth = coreApi.coreApiAuth

    /**
     * The block yields the new cart model on success, or null on 422 and on any other failed
     * response.
     */
    fun addActivityCart(
        request: CoreAddItemCartRequestModel,
        callback: (CoreResource<CoreCartModel>) -> Unit
    ) {
        val orchestration = orchestrate {
            var authToken: CoreAuthTokenModel
            authTokenDao.getAuthTokenSuspend().apply {
                // shouldFetchAuthToken returns true for a null token, so the else branch only runs
                // with a non-null value and this!! cannot throw there.
                authToken = if (shouldFetchAuthToken(this)) {

                    api.getTokenSuspend(
                        CoreAuthTokenRequestModel(
                            AuthTokenBoundResource.CLIENT_ID,
                            AuthTokenBoundResource.CLIENT_SECRET
                        )
                    ).also { token ->
                        authTokenDao.insertToken(token)
                    }

                } else this!!
            }

            // This value is read fresh on each call, so a cart created by an earlier add is reused
            // by later ones.
            val response = if (CartManager.cart.cartId.isNotEmpty()) {

                coreApi.coreApiAuth.suspendAddActivityCartToExistingCart(
                    authToken.token,
                    CartManager.cart.cartId,
                    request
                )

            } else {

                coreApi.coreApiAuth.suspendAddActivityCart(
                    authToken.token,
                    request
                )

            }

            when {
                // On a 404 the stored cart is dropped and the request is sent again without a cart
                // id, exactly once; a failed retry yields null.
                response.code() == 404 -> {

                    CartManager.removeCart()

                    val newResponse = coreApi.coreApiAuth.suspendAddActivityCart(
                        authToken.token,
                        request
                    )

                    if (newResponse.isSuccessful) {

                        // A successful response is assumed to carry a body; a null body would
                        // throw here.
                        newResponse.body()!!.run {
                            val cartModel = buildCartModel(this)
                            CartManager.cart = cartModel
                            trackerEvent.sendAddToCartEvent()
                            cartModel
                        }

                    } else null
                }

                // On a 422 nothing is stored and no event is sent.
                response.code() == 422 -> null

                response.isSuccessful -> {

                    response.body()!!.run {

                        val cartModelResponse = buildCartModel(this)

                        CartManager.cart = cartModelResponse

                        trackerEvent.sendAddToCartEvent()

                        cartModelResponse
                    }

                }

                else -> null
            }
        }
        result(orchestration, callback)
    }

    /**
     * Requests are sent one after another, and result is overwritten by each one, so the callback
     * receives only the last request's outcome. An empty list yields null.
     */
    fun addTransferCart(
        requests: List<CoreAddTransferCartRequestModel>,
        callback: (CoreResource<CoreCartModel?>) -> Unit,
    ) {
        val orchestration = orchestrate {
            var authToken: CoreAuthTokenModel
            authTokenDao.getAuthTokenSuspend().apply {
                authToken = if (shouldFetchAuthToken(this)) {
                    api.getTokenSuspend(
                        CoreAuthTokenRequestModel(
                            AuthTokenBoundResource.CLIENT_ID,
                            AuthTokenBoundResource.CLIENT_SECRET
                        )
                    ).also { token ->
                        authTokenDao.insertToken(token)
                    }
                } else this!!
            }

            var result: CoreCartModel? = null
            // Because CartManager.cart is set by each success, the first request can create a cart
            // and the later requests then add to it.
            requests.forEach {
                //add to existing cart
                val response =
                    if (CartManager.cart.cartId.isNotEmpty()) {
                        api.addTransferCartToExistingCart(
                            authToken.token,
                            CartManager.cart.cartId,
                            it
                        )
                    } else {
                        //create new cart
                        api.addTransferCart(
                            authToken.token,
                            it
                        )
                    }

                when (response.code()) {
                    // This is the same single retry as the activity path, but a failed retry also
                    // passes through assertResponse before it yields null.
                    404 -> {
                        CartManager.removeCart()
                        result = coreApi.coreApiAuth.addTransferCart(
                            authToken.token,
                            it
                        ).let { newResponse ->
                            when (newResponse.isSuccessful) {

                                true -> {
                                    newResponse.body()!!.run {
                                        buildCartModel(this).apply {
                                            CartManager.cart = this
                                            trackerEvent.sendAddToCartEvent()
                                        }
                                    }
                                }

                                false -> {
                                    assertResponse(newResponse)
                                    null
                                }

                            }
                        }
                    }

                    // A 422 sets result to null for this request only, and the loop continues with
                    // the next one.
                    422 -> {
                        result = null
                    }

                    else -> {
                        // A success stores the built model and sends the event; any other failure
                        // goes through assertResponse and yields null.
                        result = if (response.isSuccessful) {
                            response.body()!!.run {
                                buildCartModel(this).apply {
                                    trackerEvent.sendAddToCartEvent()
                                    CartManager.cart = this
                                }
                            }
                        } else {
                            assertResponse(response)
                            null
                        }
                    }
                }

                // The 2000 ms pause also follows the last request, so three requests wait at least
                // 6 seconds in total.
                delay(2000)

            }
            result
        }
        result(orchestration, callback)
    }

    /**
     * setupCart is evaluated as an argument before then runs, whatever isValidCart returns; when
     * then gives null, an empty CoreCartModel() is returned.
     */
    private fun buildCartModel(response: CoreNewCartResponseModel): CoreCartModel {
        return isValidCart(response).then(setupCart(response)) ?: CoreCartModel()
    }

    /**
     * A response counts as valid only when both its cartId and its items pass isNotEmptyKosmo.
     */
    private fun isValidCart(response: CoreNewCartResponseModel): Boolean {
        return response.cartId.isNotEmptyKosmo() && response.items.isNotEmptyKosmo()
    }

    /**
     * Only the id and the number of items are kept; for example, a response with 3 items gives
     * items = 3.
     */
    private fun setupCart(response: CoreNewCartResponseModel): CoreCartModel {
        return CoreCartModel(
            cartId = response.cartId,
            items = response.items.size
        )
    }

    /**
     * A new token is needed when none is stored or when CoreDateUtilsImpl reports that its
     * expiresIn lies before now.
     */
    private fun shouldFetchAuthToken(authToken: CoreAuthTokenModel?): Boolean {
        return authToken == null || CoreDateUtilsImpl().isBeforeNow(authToken.expiresIn)
    }
}
