/*
 * JSON body that adds one transfer to a cart.
 */
package com.braririo.core.modules.transfers.data.api

data class CoreAddTransferCartRequestModel(
    val transferId: String
)
