/*
 * Pairs an asset name with an optional wood asset that defaults to null.
 */
package com.elbevia.app.data.entity.products.response.contentful

class MasterAsset
{
    var name: String = ""

    var wood: ContentfulWoodAsset? = null
}
