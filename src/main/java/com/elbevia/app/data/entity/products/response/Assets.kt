/*
 * Holds a named pair of media entries: a family photo and a storefront brand image.
 */
package com.elbevia.app.data.entity.products.response

import com.elbevia.app.data.entity.products.response.contentful.ContentfulMediaDetail

data class Assets(
    var name: String,
    var familyPhoto: ContentfulMediaDetail,
    var storefrontBrand: ContentfulMediaDetail
)
