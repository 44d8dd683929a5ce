/*
 * Pairs a SKU and quantity with the cart it goes to.
 */
package com.elbevia.app.data.redwood.entity.full_service_checkout

class StarterSetCollectionItem(
    val destination: StarterSetCollectionItemDestination,
    val quantity: Int,
    val sku: String
)
