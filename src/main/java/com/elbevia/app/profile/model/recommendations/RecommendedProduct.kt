/*
 * Describes the product a recommendation points to. Gson fills it from snake_case JSON keys, and
 * only the SKU is public.
 */
package com.elbevia.app.profile.model.recommendations

import com.google.gson.annotations.SerializedName

data class RecommendedProduct(
        @SerializedName("contentful_entry_id")
        private val contentfulEntryId: String?,
        @SerializedName("name")
        private val name: String?,
        @SerializedName("quantity")
        private val quantity: Int,
        @SerializedName("recommended_product_sku")
        val recommendedProductSku: String?
)
