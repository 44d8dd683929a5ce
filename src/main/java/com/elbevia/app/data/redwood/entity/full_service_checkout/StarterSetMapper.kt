package com.elbevia.app.data.redwood.entity.full_service_checkout

import com.elbevia.app.shop.DSCShop
import io.realm.RealmList

object StarterSetMapper {

    fun map(starterSetsSkus: List<String>): RealmSelectedStarterSets {
        // Fixed id, so every mapping targets the same single record; shop code is read at call
        // time.
        return RealmSelectedStarterSets(
            _id = "selected_starter_sets",
            starterSets = RealmList<String>().apply { addAll(starterSetsSkus) },
            shopCode = DSCShop.getShopCode()
        )
    }
}
