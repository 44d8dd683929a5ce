/*
 * Saves and reads the selected starter set identifiers in Realm, and each call opens its own
 * instance through getRealmInstance and closes it with use. Reads match the fixed id and the
 * current DSCShop.shopCode, so sets saved for another shop are not returned. getRealmInstance and
 * getSelectedStarterSets are open, so a subclass can replace them.
 */
package com.elbevia.app.data.redwood.sources

import com.elbevia.app.data.redwood.entity.full_service_checkout.RealmSelectedStarterSets
import com.elbevia.app.data.redwood.entity.full_service_checkout.StarterSetMapper
import com.elbevia.app.shop.DSCShop
import io.realm.Realm

open class StarterSetDatabaseSource {

    companion object {
        private const val SELECTED_STARTER_SET_ID = "selected_starter_sets"
    }

    fun saveSelectedStarterSets(starterSets: List<String>) {
        getRealmInstance().use { realm ->
            realm.executeTransaction {
                val realmEntity = StarterSetMapper.map(starterSets)
                it.copyToRealmOrUpdate(realmEntity)
            }
        }
    }

    open fun getSelectedStarterSets(): List<String> {
        getRealmInstance().use { realm ->
            val selectedSets = realm.where(RealmSelectedStarterSets::class.java)
                .equalTo("id", SELECTED_STARTER_SET_ID)
                .and()
                .equalTo("shop", DSCShop.shopCode)
                .findFirst()

            if (selectedSets != null) {
                // toList copies the managed list into a plain list, which stays usable after use
                // closes the Realm.
                return selectedSets.selectedSets.toList()
            }
        }

        // Returns an empty list, not null, when nothing matches the id and shop.
        return listOf()
    }

    fun invalidate() {
        getRealmInstance().use { realm ->
            realm.executeTransaction {
                // Deletes every RealmSelectedStarterSets row, across all shops, not only the
                // current one.
                it.delete(RealmSelectedStarterSets::class.java)
            }
        }
    }

    open fun getRealmInstance(): Realm {
        return Realm.getDefaultInstance()
    }
}
