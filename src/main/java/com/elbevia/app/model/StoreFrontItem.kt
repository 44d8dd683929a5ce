/*
 * Catalogue of storefront themes. Each constant binds a lowercase slug to colors, a background
 * asset name, a width and header-height pair, and a toolbar shadow alpha. Text color triples come
 * from the private TextColors enum and sizes from Dimens, so several storefronts share one set.
 * itemForSlug turns an incoming slug into a constant, case-insensitively, and falls back to
 * UNKNOWN. toString returns the slug, so a constant's string form maps back to it.
 */
package com.elbevia.app.model

import android.graphics.Color

import com.elbevia.app.R

import kotlin.jvm.JvmStatic

/**
 * Color fields hold either R.color resource ids or packed ARGB ints from Color.parseColor or
 * Color.TRANSPARENT, depending on the constant. For example, toolbarColor is a resource id for
 * THE_4X but ARGB for BLADES. background is 0 in every constant.
 */
enum class StoreFrontItem(
    val slug: String,
    val background: Int,
    val toolbarColor: Int,
    val brandNameColor: Int,
    val brandSubtitleColor: Int,
    val teaserColor: Int,
    val storefrontBackground: String,
    val dimens: Dimens,
    val tabsSeparatorColor: Int,
    val productViewTitleColor: Int,
    val toolbarShadowAlpha: Float
) {
    /**
     * THE_4X, HUMBLE_TWIN and EXECUTIVE share the the4x toolbar resource, white titles,
     * transparent separators and full shadow. Only the slug, background asset and their equal
     * 235-by-0 Dimens entries differ.
     */
    THE_4X("the-4x", background = 0, toolbarColor = R.color.the4x, brandNameColor = TextColors.BLADES.brandNameColor, brandSubtitleColor = TextColors.BLADES.manufacturerColor, teaserColor = TextColors.BLADES.teaserColor, storefrontBackground = "blade_4x", dimens = Dimens.THE_4X, tabsSeparatorColor = Color.TRANSPARENT, productViewTitleColor = R.color.white, toolbarShadowAlpha = 1f),
    HUMBLE_TWIN("humble-twin", background = 0, toolbarColor = R.color.the4x, brandNameColor = TextColors.BLADES.brandNameColor, brandSubtitleColor = TextColors.BLADES.manufacturerColor, teaserColor = TextColors.BLADES.teaserColor, storefrontBackground = "blade_humble_twin", dimens = Dimens.HUMBLE_TWIN, tabsSeparatorColor = Color.TRANSPARENT, productViewTitleColor = R.color.white, toolbarShadowAlpha = 1f),
    EXECUTIVE("executive", background = 0, toolbarColor = R.color.the4x, brandNameColor = TextColors.BLADES.brandNameColor, brandSubtitleColor = TextColors.BLADES.manufacturerColor, teaserColor = TextColors.BLADES.teaserColor, storefrontBackground = "blade_exec", dimens = Dimens.EXECUTIVE, tabsSeparatorColor = Color.TRANSPARENT, productViewTitleColor = R.color.white, toolbarShadowAlpha = 1f),
    /**
     * BLADES and FRESH_BLADES differ only in slug and background asset name. Along with
     * TRIAL_KITS, they are the only entries with 0.5 shadow alpha and a non-white product title
     * color.
     */
    BLADES("blades", 0, toolbarColor = Color.parseColor("#F0EAE7"), brandNameColor = TextColors.BLADES.brandNameColor, brandSubtitleColor = TextColors.BLADES.manufacturerColor, teaserColor = TextColors.BLADES.teaserColor, storefrontBackground = "blades", dimens = Dimens.BLADES, tabsSeparatorColor = Color.parseColor("#e0e0e0"), productViewTitleColor = R.color.colorDark, toolbarShadowAlpha = 0.5f),
    FRESH_BLADES("fresh-blades", 0, toolbarColor = Color.parseColor("#F0EAE7"), brandNameColor = TextColors.BLADES.brandNameColor, brandSubtitleColor = TextColors.BLADES.manufacturerColor, teaserColor = TextColors.BLADES.teaserColor, storefrontBackground = "fresh-blades", dimens = Dimens.BLADES, tabsSeparatorColor = Color.parseColor("#e0e0e0"), productViewTitleColor = R.color.colorDark, toolbarShadowAlpha = 0.5f),
    /**
     * Takes its sizes from Dimens.TRAIL_KITS, which is 260 wide with a 220 header, and uses a blue
     * product title.
     */
    TRIAL_KITS("trial-kits", 0, toolbarColor = Color.parseColor("#f2d6ba"), brandNameColor = TextColors.TRIAL_KITS.brandNameColor, brandSubtitleColor = TextColors.TRIAL_KITS.manufacturerColor, teaserColor = TextColors.TRIAL_KITS.teaserColor, storefrontBackground = "trial_kits", dimens = Dimens.TRAIL_KITS, tabsSeparatorColor = Color.TRANSPARENT, productViewTitleColor = R.color.blue, toolbarShadowAlpha = 0.5f),
    /**
     * COLOGNE through TRAVELER all use GENERIC white text and an ARGB toolbar color parsed from a
     * six-digit hex string.
     */
    COLOGNE("cologne", 0, toolbarColor = Color.parseColor("#0A1726"), brandNameColor = TextColors.GENERIC.brandNameColor, brandSubtitleColor = TextColors.GENERIC.manufacturerColor, teaserColor = TextColors.GENERIC.teaserColor, storefrontBackground = "cologne", dimens = Dimens.COLOGNE, tabsSeparatorColor = Color.parseColor("#172337"), productViewTitleColor = R.color.white, toolbarShadowAlpha = 1f),
    ORAL_CARE("oral-care", 0, toolbarColor = Color.parseColor("#017B7D"), brandNameColor = TextColors.GENERIC.brandNameColor, brandSubtitleColor = TextColors.GENERIC.manufacturerColor, teaserColor = TextColors.GENERIC.teaserColor, storefrontBackground = "oral_care", dimens = Dimens.ORAL_CARE, tabsSeparatorColor = Color.parseColor("#01918A"), productViewTitleColor = R.color.white, toolbarShadowAlpha = 1f),
    SHAVE("shave", 0, toolbarColor = Color.parseColor("#003746"), brandNameColor = TextColors.GENERIC.brandNameColor, brandSubtitleColor = TextColors.GENERIC.manufacturerColor, teaserColor = TextColors.GENERIC.teaserColor, storefrontBackground = "shave", dimens = Dimens.SHAVE, tabsSeparatorColor = Color.parseColor("#165365"), productViewTitleColor = R.color.white, toolbarShadowAlpha = 1f),
    CLEAN("clean", 0, toolbarColor = Color.parseColor("#30243B"), brandNameColor = TextColors.GENERIC.brandNameColor, brandSubtitleColor = TextColors.GENERIC.manufacturerColor, teaserColor = TextColors.GENERIC.teaserColor, storefrontBackground = "clean", dimens = Dimens.CLEAN, tabsSeparatorColor = Color.parseColor("#483b57"), productViewTitleColor = R.color.white, toolbarShadowAlpha = 1f),
    /**
     * Eight-digit hex separators are read as #AARRGGBB, so #403b3a3a is drawn at alpha 0x40, which
     * is 64 of 255.
     */
    STYLE("style", 0, toolbarColor = Color.parseColor("#1F1F1F"), brandNameColor = TextColors.GENERIC.brandNameColor, brandSubtitleColor = TextColors.GENERIC.manufacturerColor, teaserColor = TextColors.GENERIC.teaserColor, storefrontBackground = "style", dimens = Dimens.STYLE, tabsSeparatorColor = Color.parseColor("#403b3a3a"), productViewTitleColor = R.color.white, toolbarShadowAlpha = 1f),
    PROTECT("protect", 0, toolbarColor = Color.parseColor("#532415"), brandNameColor = TextColors.GENERIC.brandNameColor, brandSubtitleColor = TextColors.GENERIC.manufacturerColor, teaserColor = TextColors.GENERIC.teaserColor, storefrontBackground = "protect", dimens = Dimens.PROTECT, tabsSeparatorColor = Color.parseColor("#406c3726"), productViewTitleColor = R.color.white, toolbarShadowAlpha = 1f),
    DEODORANT_AND_WIPES("deodorant-and-wipes", 0, toolbarColor = Color.parseColor("#008151"), brandNameColor = TextColors.GENERIC.brandNameColor, brandSubtitleColor = TextColors.GENERIC.manufacturerColor, teaserColor = TextColors.GENERIC.teaserColor, storefrontBackground = "deodorant_and_wipes", dimens = Dimens.DEODORANT_AND_WIPES, tabsSeparatorColor = Color.parseColor("#1C727272"), productViewTitleColor = R.color.white, toolbarShadowAlpha = 1f),
    /**
     * The slug is travel, while the background asset is traveler. itemForSlug matches only the
     * slug, so "traveler" resolves to UNKNOWN.
     */
    TRAVELER("travel", 0, toolbarColor = Color.parseColor("#403934"), brandNameColor = TextColors.GENERIC.brandNameColor, brandSubtitleColor = TextColors.GENERIC.manufacturerColor, teaserColor = TextColors.GENERIC.teaserColor, storefrontBackground = "traveler", dimens = Dimens.TRAVELER, tabsSeparatorColor = Color.TRANSPARENT, productViewTitleColor = R.color.white, toolbarShadowAlpha = 1f),
    /**
     * The only entry using the GIFT text colors, whose subtitle and teaser colors differ from the
     * brand name color.
     */
    GIFT("gift", 0, toolbarColor = Color.parseColor("#424242"), brandNameColor = TextColors.GIFT.brandNameColor, brandSubtitleColor = TextColors.GIFT.manufacturerColor, teaserColor = TextColors.GIFT.teaserColor, storefrontBackground = "gift", dimens = Dimens.GIFT, tabsSeparatorColor = Color.TRANSPARENT, productViewTitleColor = R.color.white, toolbarShadowAlpha = 1f),
    /**
     * Returned for null or unmatched slugs. It pairs the blades background and Dimens.BLADES with
     * the the4x toolbar resource and a white title.
     */
    UNKNOWN("unknown", 0, toolbarColor = R.color.the4x, brandNameColor = TextColors.BLADES.brandNameColor, brandSubtitleColor = TextColors.BLADES.manufacturerColor, teaserColor = TextColors.BLADES.teaserColor, storefrontBackground = "blades", dimens = Dimens.BLADES, tabsSeparatorColor = Color.TRANSPARENT, productViewTitleColor = R.color.white, toolbarShadowAlpha = 1f);

    /**
     * Triples of color resource ids. BLADES and TRIAL_KITS are identical and all colorDark, while
     * GENERIC is all white.
     */
    private enum class TextColors(val brandNameColor: Int, val manufacturerColor: Int, val teaserColor: Int) {
        BLADES(R.color.colorDark, R.color.colorDark, R.color.colorDark),
        TRIAL_KITS(R.color.colorDark, R.color.colorDark, R.color.colorDark),
        GIFT(R.color.colorDark, R.color.darkestGray, R.color.gray8),
        GENERIC(R.color.white, R.color.white, R.color.white)
    }

    /**
     * Plain integers whose units are left to callers. The header height is 0 for the three
     * 4X-style entries, TRAVELER and GIFT.
     */
    enum class Dimens(val teaserWidth: Int, val brandpageHeaderHeight: Int) {
        THE_4X(235, 0),
        HUMBLE_TWIN(235, 0),
        EXECUTIVE(235, 0),
        BLADES(315, 220),
        SHAVE(260, 220),
        CLEAN(230, 260),
        STYLE(260, 240),
        PROTECT(260, 220),
        DEODORANT_AND_WIPES(315, 315),
        TRAVELER(235, 0),
        GIFT(160, 0),
        TRAIL_KITS(260, 220),
        ORAL_CARE(280, 260),
        COLOGNE(280, 260)
    }

    /**
     * Logging or concatenation shows "oral-care" rather than ORAL_CARE. Use itemForSlug, not
     * valueOf, to turn this string back into a constant.
     */
    override fun toString(): String = slug

    companion object {
        @JvmStatic
        fun itemForSlug(slug: String?): StoreFrontItem =
                values().find {
                    it.slug.equals(slug, true)
                } ?: UNKNOWN

        /**
         * Builds a new list of eleven slugs in this fixed order, FRESH_BLADES first. It leaves out
         * THE_4X, HUMBLE_TWIN, EXECUTIVE, GIFT and UNKNOWN.
         */
        @JvmStatic
        fun knownSlugNames(): List<String> = listOf(
                FRESH_BLADES.slug,
                BLADES.slug,
                TRIAL_KITS.slug,
                COLOGNE.slug,
                ORAL_CARE.slug,
                SHAVE.slug,
                CLEAN.slug,
                STYLE.slug,
                PROTECT.slug,
                DEODORANT_AND_WIPES.slug,
                TRAVELER.slug
        )
    }
}
