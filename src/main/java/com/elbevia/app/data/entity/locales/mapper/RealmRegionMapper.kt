/*
 * Copies a region's abbreviation and name field by field into a Realm region and back, and carries
 * nothing else.
 */
package com.elbevia.app.data.entity.locales.mapper

import com.elbevia.app.data.entity.locales.Region
import com.elbevia.app.data.entity.locales.realm.RealmRegion

object RealmRegionMapper {

    /**
     * Arguments go in constructor order: abbreviation, then name.
     */
    fun toRealmRegion(region: Region): RealmRegion {
        return RealmRegion(
            region.abbreviation,
            region.name
        )
    }

    fun fromRealmRegion(region: RealmRegion): Region {
        return Region(
            abbreviation = region.abbreviation,
            name = region.name
        )
    }
}
