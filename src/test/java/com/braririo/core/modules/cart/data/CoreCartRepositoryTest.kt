/*
 * Drives CoreCartRepository against a CartApiServer on this machine that the whole class shares,
 * so its tokens and carts outlive each test. Results are posted to the main thread, so every call
 * waits through await. CartManager and the tracked events are cleared before each test.
 */
package com.braririo.core.modules.cart.data

import android.os.Looper
import cartapi.CartApiServer
import com.adjust.sdk.Adjust
import com.braririo.core.app.commons.cart.CartManager
import com.braririo.core.app.commons.coreDatabase
import com.braririo.core.app.data.models.CoreCartModel
import com.braririo.core.app.domain.models.CoreResource
import com.braririo.core.modules.cart.data.models.api.CoreAddItemCartRequestModel
import com.braririo.core.modules.location_activity.data.models.CoreAuthTokenModel
import com.braririo.core.modules.transfers.data.api.CoreAddTransferCartRequestModel
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreCartRepositoryTest {

    private val repository = CoreCartRepository()

    @Before
    fun emptyCart() {
        // CartManager is process-wide, so a cart left by an earlier test would send the first add
        // to an existing cart.
        CartManager.removeCart()
        Adjust.trackedEvents.clear()
    }

    /** Runs one repository call and idles the main looper until its callback has come. */
    private fun <T> await(call: ((CoreResource<T>) -> Unit) -> Unit): CoreResource<T> {
        var result: CoreResource<T>? = null
        // Robolectric runs main-looper tasks only when the looper is idled, so the loop below must
        // idle it for the callback to run.
        call { result = it }
        // If no callback comes within 20 000 ms, result!! throws and the test fails.
        val deadline = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    private fun addActivity(activityId: String) =
        await { callback -> repository.addActivityCart(CoreAddItemCartRequestModel(activityId), callback) }

    private fun storedToken() = runBlocking { coreDatabase.authTokenDao.getAuthTokenSuspend() }

    @Test
    fun twoActivitiesEndInOneCart() {
        val first = addActivity("golden-gate-tour")
        // The token stored by the first add; the second add is expected to reuse it.
        val token = storedToken()!!.token
        val second = addActivity("alcatraz-tour")

        assertEquals(CoreResource.Status.SUCCESS, second.status)
        assertEquals(first.data!!.cartId, second.data!!.cartId)
        // The second add went into the first add's cart, so the count is 2.
        assertEquals(CoreCartModel(first.data!!.cartId, 2), CartManager.cart)
        assertEquals(token, storedToken()!!.token)
        assertEquals(2, Adjust.trackedEvents.size)
    }

    @Test
    fun twoTransfersEndInOneCart() {
        val result = await { callback ->
            repository.addTransferCart(
                listOf(CoreAddTransferCartRequestModel("airport-to-hotel"), CoreAddTransferCartRequestModel("hotel-to-airport")),
                callback
            )
        }

        assertEquals(2, result.data!!.items)
        assertEquals(result.data, CartManager.cart)
    }

    @Test
    fun serverRefusalsOfAnActivity() {
        // The server never issued this id, so it answers 404; the repository is expected to start
        // a new cart holding only this activity, giving 1 item rather than 4.
        CartManager.cart = CoreCartModel("unknown-cart", 3)
        val recreated = addActivity("golden-gate-tour")
        assertNotEquals("unknown-cart", recreated.data!!.cartId)
        assertEquals(1, recreated.data!!.items)

        // A blank activityId gets a 422; the cart from the step before must stay in CartManager.
        val withoutItem = addActivity("")
        assertEquals(CoreResource.Status.ERROR, withoutItem.status)
        assertEquals(recreated.data, CartManager.cart)
    }

    @Test
    fun expiredTokenIsReplaced() {
        // Its expiry is in the past, and the server would refuse this unknown token with a 401
        // anyway.
        runBlocking { coreDatabase.authTokenDao.insertToken(CoreAuthTokenModel("expired", "2020-01-01T00:00:00Z")) }

        assertEquals(CoreResource.Status.SUCCESS, addActivity("golden-gate-tour").status)
        assertNotEquals("expired", storedToken()!!.token)
    }

    companion object {
        private val server = CartApiServer()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server.start()
            System.setProperty("api.url", server.url)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
