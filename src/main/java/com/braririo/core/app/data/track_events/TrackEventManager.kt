/*
 * Analytics events the app reports; AdjustTrackEventManagerImpl sends them through Adjust.
 */
package com.braririo.core.app.data.track_events

interface TrackEventManager {

    fun sendAddToCartEvent()
}
