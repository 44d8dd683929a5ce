/*
 * Holds a brand page's name, identifier, text blocks and value propositions; master assets may be
 * null.
 */
package com.elbevia.app.data.entity.products

import com.elbevia.app.data.entity.products.response.ValueProposition
import com.elbevia.app.data.entity.products.response.contentful.MasterAsset

data class BrandPage(
    var name: String,
    var identifier: String,
    var intro: String,
    var outro: String,
    var tagline: String,
    var valuePropositions: List<ValueProposition>,
    var masterAssets: MasterAsset?
)
