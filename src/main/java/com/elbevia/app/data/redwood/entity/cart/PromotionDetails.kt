/*
 * Promotion id with the SKUs it applies to, read from "eligible_skus".
 */
package com.elbevia.app.data.redwood.entity.cart

import com.google.gson.annotations.SerializedName

data class PromotionDetails(
    val id: Long,
    @SerializedName("eligible_skus") val eligibleSkus: List<String>
)
