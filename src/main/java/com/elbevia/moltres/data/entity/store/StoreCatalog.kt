/*
 * Holds one store catalog: its audience, the purchasable SKUs and the tags.
 */
package com.elbevia.moltres.data.entity.store

data class StoreCatalog(
    private val audienceType: StoreCatalogAudienceType,
    val skuList: List<String>,
    val tagList: List<StoreTag>
)
