/*
 * Reports each add-to-cart to the Adjust SDK as one event under a fixed event token.
 */
package com.braririo.core.app.data.track_events

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

class AdjustTrackEventManagerImpl : TrackEventManager {

    override fun sendAddToCartEvent() {
        Adjust.trackEvent(AdjustEvent(ADD_TO_CART_EVENT_TOKEN))
    }

    companion object {
        const val ADD_TO_CART_EVENT_TOKEN = "add_to_cart"
    }
}
