/*
 * Groups store tags under a title. The tag list may be null.
 */
package com.elbevia.moltres.data.entity.store

data class StoreTagSet(
    private val internalName: String?,
    private val title: String,
    val tags: List<StoreTag>?
)
