// Stand-in for the Adjust SDK's event (see Adjust.kt): only the event token.
package com.adjust.sdk

class AdjustEvent(val eventToken: String)
