/*
 * Builds a Realm record of the chosen starter-set SKUs for the current shop.
 */
package com.elbevia.app.data.redwood.entity.full_service_checkout

import com.elbevia.app.shop.DSCShop
import io.realm.RealmList

object StarterSetMapper {

    /**
     * Copies the SKUs into a new RealmList and keeps their order.
     */
    fun map(starterSetsSkus: List<String>): RealmSelectedStarterSets {
        return RealmSelectedStarterSets(
            "selected_starter_sets",
            RealmList<String>().apply { addAll(starterSetsSkus) },
            DSCShop.getShopCode()
        )
    }
}
