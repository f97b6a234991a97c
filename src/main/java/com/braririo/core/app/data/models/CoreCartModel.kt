/*
 * Cart id and item count as CartManager holds them.
 */
package com.braririo.core.app.data.models

data class CoreCartModel(
    val cartId: String = "",
    val items: Int = 0
)
