/*
 * Groups items under a name and frequency and splits their SKUs by cart destination.
 */
package com.elbevia.app.data.redwood.entity.full_service_checkout

class StarterSetCollection(val name: String, val frequency: Int, val items: List<StarterSetCollectionItem>) {
    /**
     * The first standalone item wins; the result is an empty string if there is none.
     */
    val starterSetSku: String
        get() = items.firstOrNull { it.destination == StarterSetCollectionItemDestination.STANDALONE_CART }?.sku ?: ""
    val restockSkus: List<String>
        get() = items.filter { it.destination == StarterSetCollectionItemDestination.SCHEDULED_CART }.map { it.sku }
}
