// Stand-in for the Adjust SDK (ad attribution, a service that is not rebuilt here): it keeps the
// events it is given, in memory, and sends nothing.
package com.adjust.sdk

object Adjust {

    val trackedEvents = mutableListOf<AdjustEvent>()

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        trackedEvents.add(event)
    }
}
