/*
 * JSON body that adds one activity to a cart.
 */
package com.braririo.core.modules.cart.data.models.api

data class CoreAddItemCartRequestModel(
    val activityId: String
)
