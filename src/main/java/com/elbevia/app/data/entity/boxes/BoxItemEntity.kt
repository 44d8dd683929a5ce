package com.elbevia.app.data.entity.boxes

import com.elbevia.app.data.entity.products.Product

/**
 * An item inside a box.
 *
 * @param id Constructor Parameter. The id for this [BoxItemEntity].
 * @param product Constructor Parameter The [Product] wrapped by this entity.
 * @param quantity Constructor Parameter The quantity for this boxed item entity.
 * @param addedFromBoxManager Constructor Parameter. Whether or not this [BoxItemEntity] has been added via box manager.
 * @param boxId Constructor Parameter. The id for referencing a specific "box" or "session".
 *
 * @constructor Creates a BoxItem.
 */
class BoxItemEntity(
        var id: String,
        var product: Product,
        var quantity: Int,
        var addedFromBoxManager: Boolean = false,
        var boxId: String? = null
    ) {
    /**
     * Compares this object to the passed in object. This object is equal to the supplied one if the types match and the
     * supplied item's id matches this object.
     *
     * @param other The supplied object to check for equality.
     *
     * @return True if equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        // The check also smart-casts [other], so its id can be read below.
        if (other !is BoxItemEntity) return false
        // Only the id counts. Items with the same id but a different product, quantity or boxId
        // are equal, so list lookups match by id.
        return (other.id == this.id)
    }

    /**
     * Returns a hash code based on this item's id, consistent with [equals].
     *
     * @return The hash code.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
