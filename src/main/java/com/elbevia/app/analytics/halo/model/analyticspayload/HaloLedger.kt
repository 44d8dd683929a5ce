/*
 * Cart money amounts as floats: subtotal, displayed subtotal, tax, wallet balance and shipping.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

data class HaloLedger(var subtotal: Float,
                      var displayedSubtotal: Float,
                      var tax: Float,
                      var walletBalance: Float,
                      var shipping: Float
) {

}
