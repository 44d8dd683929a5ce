/*
 * A store tag with a display title and a slug identifier.
 */
package com.elbevia.moltres.data.entity.store

data class StoreTag(
    val title: String,
    val slug: String
)
