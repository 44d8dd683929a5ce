/*
 * Builds the display data for a brand page from a Brand, its storefront section and an optional
 * BrandPage, setting every value once in init. Text fields prefer the BrandPage value and fall
 * back to the Brand, while colors come from the section as Android color strings. Callers create
 * it through Builder, which requires a storefront section before build.
 */
package com.elbevia.app.ui.viewmodel

import android.graphics.Color
import android.net.Uri
import com.elbevia.app.data.entity.products.Brand
import com.elbevia.app.data.entity.products.BrandPage
import com.elbevia.app.data.entity.products.Filter
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.products.RazorProductComparator
import com.elbevia.app.data.entity.products.ValueProp
import com.elbevia.app.data.entity.products.mapper.BrandWoodMapper
import com.elbevia.app.data.entity.products.mapper.ValuePropMapper
import com.elbevia.app.data.entity.storefront.StorefrontPageSection
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.Utils

class BrandViewModel private constructor(
    brand: Brand,
    list: List<Product>,
    val isPlanUser: Boolean,
    val storefrontPageSection: StorefrontPageSection,
    page: BrandPage?
) {

    val toolbarColor: Int

    val toolbarTextColor: Int

    /**
     * The "deodorant-and-wipes" section gets a 260 app bar height, and every other section gets
     * 220.
     */
    val appbarHeight: Float? = if (storefrontPageSection.identifier == "deodorant-and-wipes") 260f else 220f

    val slug: String

    val word: String

    val name: String

    val intro: String?

    val toolbarBackground: Uri

    val tagline: String?

    val paragraph: String?

    var selectedFilter: Filter? = null

    val outro: String?

    val video: String?

    val filters: List<Filter>

    val products: List<Product>

    val valueProps: List<ValueProp>?

    init {
        // filters is non-null asserted, so a Brand without filters throws NullPointerException
        // here.
        filters = brand.filters!!
        // Only the "blades" section reorders products with RazorProductComparator; other lists
        // keep the given order.
        products = if (storefrontPageSection.identifier == "blades") {
            list.sortedWith(RazorProductComparator())
        } else {
            list
        }
        // Color.parseColor throws IllegalArgumentException if the section's color string cannot be
        // parsed.
        toolbarColor = Color.parseColor(storefrontPageSection.pageHeaderColorOrPageColor())
        toolbarTextColor = Color.parseColor(storefrontPageSection.pageTextColor())
        slug = brand.slug
        word = storefrontPageSection.header
        name = storefrontPageSection.subheader
        intro = page?.intro ?: brand.intro

        // The wood pattern comes from the brand first, else from the page's master assets. The
        // master-asset image is used when master assets are enabled and either a wood was found or
        // fallback is off. For example, master assets on, no wood and fallback on gives the
        // section's local wood background.
        val brandWoodEntity = brand.brandWood ?: BrandWoodMapper.map(page?.masterAssets?.wood)
        toolbarBackground = if (DSCShop.useMasterAssets()
                && (brandWoodEntity != null || !DSCShop.useMasterAssetsFallback())) {
            ImageUtil.prepareWoodBGImageUri(brandWoodEntity?.patternImageUrl)
        } else {
            Utils.getWoodBackgroundUri(storefrontPageSection.identifier)
        }

        tagline = page?.tagline ?: brand.tagline
        paragraph = brand.paragraph
        outro = page?.outro ?: brand.outro
        video = brand.video
        // When the page has value propositions, each is mapped; otherwise the brand's own list is
        // used, and that list may be null.
        valueProps = page?.valuePropositions?.map { ValuePropMapper.map(it) } ?: brand.valueProps
    }

    data class Builder(
        val brand: Brand,
        var storefrontPageSection: StorefrontPageSection? = null,
        var isPlanActive: Boolean = false,
        var brandPage: BrandPage? = null,
        var productSetProducts: List<Product> = listOf()
    ) {
        /**
         * Throws IllegalStateException with this message if storefrontPageSection was not set; the
         * product list defaults to empty and the plan flag to false.
         */
        fun build(): BrandViewModel =
            BrandViewModel(
                brand,
                productSetProducts,
                isPlanActive,
                storefrontPageSection ?: error("StorefrontPageSection must not be null"),
                brandPage
            )
    }
}
