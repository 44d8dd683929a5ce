/*
 * Response shape whose Gson annotations map the JSON keys product_tile, contentful_entry_id and
 * name, while thumbnail binds under its own property name.
 */
package com.elbevia.app.data.entity.products

import com.elbevia.app.data.entity.products.response.contentful.ContentfulMediaDetail
import com.google.gson.annotations.SerializedName

class ProductResponseAssets(
        @SerializedName("product_tile")
        var productTile: ContentfulMediaDetail?,
        var thumbnail: ContentfulMediaDetail?,
        @SerializedName("contentful_entry_id")
        var entryId: String?,
        @SerializedName("name")
        var name: String?)
