/*
 * Converts brand responses into Brand models and picks the products shown on a brand page. Both
 * mapping paths build Brand the same way. They turn null text fields into empty strings, rename
 * the "travel" brand, and derive value propositions and wood styling through ValuePropMapper and
 * BrandWoodMapper. Only the overload that takes a BrandFiltersResponse fills in the filter
 * background and filters. getBrandProducts works separately, on Product objects that are already
 * mapped.
 */
package com.elbevia.app.data.entity.products.mapper

import com.elbevia.app.data.entity.products.Brand
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.products.ValueProp
import com.elbevia.app.data.entity.products.response.BrandFiltersResponse
import com.elbevia.app.data.entity.products.response.BrandResponse

class BrandMapper {
    companion object {
        /**
         * Filter data is joined by slug. The first entry in filtersResponse.brands whose slug
         * equals the brand's slug supplies filtersBackground and filters, and a brand with no
         * match gets "" and an empty list.
         */
        fun map(response: List<BrandResponse>, filtersResponse: BrandFiltersResponse): List<Brand> {
            val brandList = ArrayList<Brand>()
            for (item in response) {
                // The rename writes into the response object itself, so the caller's BrandResponse
                // keeps the name "DSC" after mapping.
                if (item.slug == "travel") {
                    item.name = "DSC"
                }
                val slug = item.slug
                val brand = Brand(item.id,
                        item.slot,
                        item.name ?: "",
                        item.slug ?: "",
                        item.word ?: "",
                        item.productPrefix ?: "",
                        item.intro,
                        item.newBadge,
                        item.outro,
                        item.paragraph,
                        item.tagline,
                        mapValueProps(item),
                        item.video,
                        item.bundleHeadline,
                        item.bundleSubheadline,
                        null,
                        filtersResponse.brands.firstOrNull { it.slug == slug }?.filtersBackground ?: "",
                        emptyList(),
                        filtersResponse.brands.firstOrNull { it.slug == slug }?.filters ?: emptyList(),
                        item.teaser,
                        BrandWoodMapper.map(item.masterAssets.wood))
                brandList.add(brand)
            }
            return brandList
        }

        /**
         * Maps each response through the single-item overload, so the filter fields stay empty and
         * the in-place rename still applies.
         */
        fun map(brandResponseList: List<BrandResponse>) = brandResponseList.map { map(it) }

        /**
         * Without filter data, the filter background is "" and both list slots get empty lists.
         */
        fun map(brandResponse: BrandResponse): Brand {
            if (brandResponse.slug == "travel") {
                brandResponse.name = "DSC"
            }
            return Brand(brandResponse.id,
                    brandResponse.slot,
                    brandResponse.name ?: "",
                    brandResponse.slug ?: "",
                    brandResponse.word ?: "",
                    brandResponse.productPrefix ?: "",
                    brandResponse.intro,
                    brandResponse.newBadge,
                    brandResponse.outro,
                    brandResponse.paragraph,
                    brandResponse.tagline,
                    mapValueProps(brandResponse),
                    brandResponse.video,
                    brandResponse.bundleHeadline,
                    brandResponse.bundleSubheadline,
                    null,
                    "",
                    emptyList(),
                    emptyList(),
                    brandResponse.teaser,
                    BrandWoodMapper.map(brandResponse.masterAssets.wood))
        }

        /**
         * Keeps the products whose productId appears in ids, in the order of products; duplicate
         * ids add nothing. For "travel" the result is not sorted, and each kept product whose sku
         * is not "DSC-TRAV-CURRENT" gets hiddenOnBrand set on the Product instance itself.
         */
        fun getBrandProducts(brandResponse: BrandResponse,
                             ids: List<Long>,
                             products: List<Product>): List<Product> {
            val brandProducts: List<Product>
            if (brandResponse.slug == "travel") {
                brandProducts = products.filter {
                    ids.contains(it.productId)
                }.map {
                    if (it.sku != "DSC-TRAV-CURRENT") {
                        it.hiddenOnBrand = true
                    }
                    it
                }
            } else {
                // Other brands come back in Product's natural ordering, which sorted() requires
                // Product to define as Comparable.
                brandProducts = products.filter {
                    ids.contains(it.productId)
                }.sorted()
            }
            return brandProducts
        }

        /**
         * Prefers detailsPage.valuePropositions and uses valueProps only when that list is empty;
         * a null valueProps gives an empty list.
         */
        private fun mapValueProps(response: BrandResponse): List<ValueProp> {
            return if (response.detailsPage.valuePropositions.isNotEmpty()) {
                response.detailsPage.valuePropositions.map {
                    ValuePropMapper.map(it, true)
                }
            } else {
                response.valueProps?.map {
                    ValuePropMapper.map(it, true)
                } ?: emptyList()
            }
        }
    }
}
