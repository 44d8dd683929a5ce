/*
 * Converts the checkout's selected starter set view models into analytics starter set payloads,
 * one per input and in the same order, copying sku, name, products and price field by field.
 */
package com.elbevia.app.analytics.halo.model.mapper

import com.elbevia.app.analytics.halo.model.analyticspayload.HaloStarterSet
import com.elbevia.app.full_service_checkout.StarterSetViewModel

object HaloCartMapper {
    fun mapToStarterSet(lastSelectedSets: List<StarterSetViewModel>): List<HaloStarterSet> {
        val starterSet = mutableListOf<HaloStarterSet>()
        lastSelectedSets.forEach { set ->
            starterSet.add(
                HaloStarterSet(
                    set.starterSetSku,
                    set.name,
                    set.products,
                    set.price
                )
            )
        }
        return starterSet
    }
}
