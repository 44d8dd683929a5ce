package com.elbevia.app.data.entity.products

/**
 * Brand wood entity
 *
 * @param patternImageUrl Brand wood pattern image URL
 * @param darkColor Brand wood dark color
 * @param lightColor Brand wood light color
 */
data class BrandWood(
    var patternImageUrl: String,
    var darkColor: String,
    var lightColor: String
)
