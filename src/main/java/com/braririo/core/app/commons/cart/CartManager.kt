package com.braririo.core.app.commons.cart

import com.braririo.core.app.data.models.CoreCartModel

/**
 * The user's current cart; an empty cart id means that no cart exists yet.
 */
object CartManager {

    var cart: CoreCartModel = CoreCartModel()

    fun removeCart() {
        cart = CoreCartModel()
    }
}
