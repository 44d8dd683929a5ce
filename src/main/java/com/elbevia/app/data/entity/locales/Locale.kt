/*
 * Holds a locale's id, ISO code and its regions, which default to empty.
 */
package com.elbevia.app.data.entity.locales

class Locale(
    var id: Int?,
    var isoCode: String?,
    var regions: List<Region> = listOf()
)
