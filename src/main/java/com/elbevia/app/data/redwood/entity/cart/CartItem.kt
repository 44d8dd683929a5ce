/*
 * A cart line with a mutable quantity. Its transient source defaults to UNKNOWN and is skipped by
 * serializers that ignore transient fields.
 */
package com.elbevia.app.data.redwood.entity.cart

import com.elbevia.app.domain.entity.boxes.BoxItemSource

data class CartItem(
    val id: String? = null,
    val productSku: String,
    var quantity: Int,
    @Transient var source: BoxItemSource = BoxItemSource.UNKNOWN
)
