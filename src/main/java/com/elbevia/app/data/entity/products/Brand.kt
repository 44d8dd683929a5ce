/*
 * Describes a brand with its storefront text, products and filters, and can be serialized and
 * sorted by sortOrder.
 */
package com.elbevia.app.data.entity.products

import com.elbevia.app.model.StoreFrontItem
import com.elbevia.app.utils.SkuUtil

import java.io.Serializable

data class Brand(
    var id: Long,
    var sortOrder: Int,
    var name: String,
    var slug: String,
    var word: String,
    var productPrefix: String,
    var intro: String?,
    var newBadge: Boolean = false,
    var outro: String?,
    var paragraph: String?,
    var tagline: String?,
    var valueProps: List<ValueProp> = listOf(),
    var video: String?,
    var bundleHeadline: String?,
    var bundleSubheadline: String?,
    var storeFrontItem: StoreFrontItem?,
    var filtersBackground: String,
    var products: List<Product> = listOf(),
    var filters: List<Filter>,
    var teaser: String?,
    var brandWood: BrandWood? = null
) : Serializable,
    Comparable<Brand> {
    override fun compareTo(other: Brand): Int {
        // A negative result means this brand sorts first; for example, 2 against 5 gives -3, and
        // equal orders give 0.
        return sortOrder - other.sortOrder
    }

    /**
     * Computed on each read from id through SkuUtil.
     */
    val isDorco: Boolean
        get() = SkuUtil.isDorcoBrand(id)
}
