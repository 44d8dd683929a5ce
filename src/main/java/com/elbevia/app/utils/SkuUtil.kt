/*
 * Holds fixed SKU and brand id lists and answers read-only lookups on them: whether a brand id is
 * in the brand list, whether a SKU is a listed cartridge or any "MRZ" SKU, and which handle SKU
 * pairs with a cartridge SKU. The lookups share no mutable state and do not call each other.
 */
package com.elbevia.app.utils

import com.elbevia.app.data.entity.products.ProductType

object SkuUtil {
    val DORCO_SUBSCRIPTION_SKUS = listOf("M-EXEC-1", "M-4X-1", "M-DTWIN-1")
    val DORCO_BRAND_IDS = listOf(1L, 2L, 5L)

    val PRODUCT_TYPES_ELIGIBLE_FOR_FREE_SHIPPING = listOf(
        ProductType.SHAVE_BUTTER,
        ProductType.POST_SHAVE,
        ProductType.POST_SHAVE_SERUM,
        ProductType.HAIR,
        ProductType.SHAVE_LATHER,
        ProductType.BIG_CLOUD,
        ProductType.WANDERER,
        ProductType.PRE_SHAVE,
        ProductType.TRAVELER,
        ProductType.SUPERBA
    )

    val BUNDLE_SKUS_ELIGIBLE_FOR_FREE_SHIPPING = listOf(
            "BN-WSPMWBCM-1",
            "BN-TPTMBBRUSH-1",
            "BN-WSPMWBCMWFCM-1"
    )

    private val PREMIUM_PRODUCTS_SKUS = listOf("DSC-TRAV-CURRENT", "MPS-SRM-2Z-CURRENT")

    @JvmStatic
    fun isDorcoBrand(brandId: Long) : Boolean {
       return DORCO_BRAND_IDS.contains(brandId)
    }

    @JvmStatic
    fun isCartridges(sku: String?) : Boolean {
        return sku?.let {
            // A null SKU falls through the elvis to false; only these six exact strings match, BM2
            // variants included.
            it == "MRZ-6B-CURRENT" || it == "MRZ-4B-CURRENT" || it == "MRZ-2B-CURRENT"
                    || it == "MRZ-6B-BM2-CURRENT" || it == "MRZ-4B-BM2-CURRENT" || it == "MRZ-2B-BM2-CURRENT"
        } ?: false
    }

    fun isBlade(sku: String?) : Boolean {
        // Any SKU with the "MRZ" prefix counts, so every cartridge SKU above is also a blade; null
        // gives false.
        return sku?.let(fun(it: String): Boolean { return it.startsWith("MRZ") }) ?: false
    }
    
    @JvmStatic
    fun getFreeHandleForCartridges(cartridgesSku: String) : String {
        // Only the three non-BM2 cartridge SKUs map to a handle, so BM2 variants and any other SKU
        // return an empty string.
        return when(cartridgesSku) {
            "MRZ-6B-CURRENT" -> "M-EXEC-MSWITCH"
            "MRZ-4B-CURRENT" -> "M-4X-MSWITCH"
            "MRZ-2B-CURRENT" -> "M-DTWIN-MSWITCH"
            else -> ""
        }
    }
}
