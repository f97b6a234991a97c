package com.braririo.core.modules.cart.data.api

/**
 * The cart as the server sends it; only the number of items is read.
 */
data class CoreNewCartResponseModel(
    val cartId: String,
    val items: List<Any>
)
