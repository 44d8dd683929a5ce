/*
 * Holds a wood asset's name, pattern image and two color strings.
 */
package com.elbevia.app.data.entity.products.response.contentful

class ContentfulWoodAsset {

    var name: String = ""

    var patternImage: ContentfulMediaDetail = ContentfulMediaDetail()

    var lightColor: String = ""

    var darkColor: String = ""
}
