/*
 * Enumerates product kinds, from single items and blades to bundles, subscriptions, gift entries
 * and marketing, each with its own ordinal.
 */
package com.elbevia.app.data.entity.products

enum class ProductType {
    PRODUCT,
    BLADE,
    HANDLE,
    SAMPLE,
    SUBSCRIPTION,
    PRODUCT_BUNDLE,
    SUBSCRIPTION_BUNDLE,
    TRIAL_KIT,
    MINI,
    TRAVELER,
    SHAVE_BUTTER,
    WIPE,
    HAIR,
    BIG_CLOUD,
    POST_SHAVE_SERUM,
    PRE_SHAVE,
    POST_SHAVE,
    WANDERER,
    SHAVE_LATHER,
    SUPERBA,
    BEARD_OIL,
    BLUEPRINT,
    GIFT_CARD,
    GIFT_PLAN,
    GIFT_WRAP,
    MARKETING
}
