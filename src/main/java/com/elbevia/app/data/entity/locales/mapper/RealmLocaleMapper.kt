/*
 * Converts locales to and from their Realm forms, handing each region to RealmRegionMapper in both
 * directions.
 */
package com.elbevia.app.data.entity.locales.mapper

import com.elbevia.app.data.entity.locales.Locale
import com.elbevia.app.data.entity.locales.Region
import com.elbevia.app.data.entity.locales.realm.RealmLocale
import com.elbevia.app.data.entity.locales.realm.RealmRegion

import io.realm.RealmList

object RealmLocaleMapper {

    /**
     * A null id becomes 0 in the Realm object.
     */
    fun toRealmLocale(locale: Locale): RealmLocale {
        return RealmLocale(
            locale.id ?: 0,
            locale.isoCode,
            RealmList<RealmRegion>().apply {
                // Regions are mapped in list order into a new RealmList.
                addAll(locale.regions.map { RealmRegionMapper.toRealmRegion(it) })
            }
        )
    }

    /**
     * Rebuilds the regions as a plain Kotlin list.
     */
    fun fromRealmLocale(locale: RealmLocale): Locale {
        return Locale(
            id = locale.id,
            isoCode = locale.isoCode,
            regions = locale.regions.map { RealmRegionMapper.fromRealmRegion(it) }
        )
    }
}
