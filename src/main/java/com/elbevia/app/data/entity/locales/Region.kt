package com.elbevia.app.data.entity.locales

/**
 * A region (state or province) of a locale, for example abbreviation "NY", name "New York".
 */
class Region(
    var abbreviation: String?,
    var name: String?
)
