/*
 * Describes one brand as it arrives in a response, with text copy, product ids, value props and
 * media. Fields default to null, zero, false or -1, so a key missing from the payload leaves a
 * known value.
 */
package com.elbevia.app.data.entity.products.response

import com.elbevia.app.data.entity.products.ValuePropResponse
import com.elbevia.app.data.entity.products.response.contentful.DetailsPage
import com.elbevia.app.data.entity.products.response.contentful.MasterAsset
import com.google.gson.annotations.SerializedName

class BrandResponse {
    /**
     * Stays -1 when the payload omits the id, because the no-arg constructor sets it before the
     * fields are filled.
     */
    var id = -1L
    var bundleHeadline: String? = null
    var bundleSubheadline: String? = null
    var productPrefix: String? = null
    var intro: String? = null
    var outro: String? = null
    var name: String? = null
    var slug: String? = null
    var slot = 0
    var tagline: String? = null
    var teaser: String? = null
    var paragraph: String? = null
    var video: String? = null
    var newBadge = false
    var word: String? = null
    var productIds: MutableList<Long>? = null
    var masterAssets: MasterAsset = MasterAsset()
    var valueProps: MutableList<ValuePropResponse>? = null
    // Gson may leave the field null despite the non-null type
    @SerializedName(value = "details_page")
    var detailsPage: DetailsPage = DetailsPage()
        get() = field ?: DetailsPage()
}
