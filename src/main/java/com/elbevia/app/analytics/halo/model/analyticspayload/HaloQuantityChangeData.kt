/*
 * Holds a product with its quantity before and after a change.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

data class HaloQuantityChangeData(
    var product: HaloProductExtended,
    var originalQuantity: Int,
    var newQuantity: Int)
