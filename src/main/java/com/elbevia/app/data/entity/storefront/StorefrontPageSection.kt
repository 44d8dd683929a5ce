/*
 * Describes one storefront section's text, colors and image, and works out which header and text
 * colors it shows.
 */
package com.elbevia.app.data.entity.storefront

import com.elbevia.app.data.entity.products.response.contentful.ContentfulMediaDetail

class StorefrontPageSection(
        var name: String,
        var identifier: String,
        var hasBrandPage: Boolean,
        var header: String,
        var subheader: String,
        var badgeText: String?,
        var teaser: String?,
        var pageColor: String,
        var pageHeaderColor: String?,
        var pageTextColorType: String,
        var masterImage: ContentfulMediaDetail?
) {

    companion object {
        /**
         * Only the light value is checked in pageTextColor, so dark and any unknown value fall to
         * the default.
         */
        const val PAGE_TEXT_COLOR_DARK = "dark"
        const val PAGE_TEXT_COLOR_LIGHT = "light"

        /**
         * Known section identifier strings, usable as the sectionId passed to
         * StorefrontPage.getSection.
         */
        const val SHAVE = "shave"
        const val CLEAN = "clean"
        const val FRESH_BLADES = "fresh-blades"
        const val PROTECT = "protect"
        const val TRAVEL = "travel"
        const val GIFT = "gift"
        const val DSC_GOODS = "dsc-goods"
        const val STYLE = "style"
        const val COLOGNE = "cologne"
        const val TRIAL_KITS = "trial-kits"
        const val STARTER_SET = "starter-sets"
        const val BLADES = "blades"
        const val DEODORANT_AND_WIPES = "deodorant-and-wipes"
        const val ORAL_CARE = "oral-care"
    }

    /**
     * Falls back to the page color when no header color is set, so the result is never null.
     */
    fun pageHeaderColorOrPageColor(): String =
            pageHeaderColor ?: pageColor

    /**
     * The match on light is case-sensitive and gives white; every other string gives the charcoal
     * default.
     */
    fun pageTextColor(): String =
            if (pageTextColorType == PAGE_TEXT_COLOR_LIGHT)
                "#FFFFFF"
            else "#554740" // Use charcoal color.
}
