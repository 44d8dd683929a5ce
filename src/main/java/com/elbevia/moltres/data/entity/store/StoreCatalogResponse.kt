/*
 * Catalog response body. Every field is nullable, so consumers must handle missing values.
 */
package com.elbevia.moltres.data.entity.store

data class StoreCatalogResponse(
    val audienceType: StoreCatalogAudienceType?,
    private val shopCode: String?,
    val purchasableProductSkus: List<String>?,
    val availableFilterTagSets: List<StoreTagSet>?
)
