package com.elbevia.app.data.entity.boxes

import java.util.Date

/**
 * BoxEntity is the contract definition for a "box shipped" a.k.a. can be modeled as a "session" which users partake
 * in throughout their journey.
 *
 * @param id Constructor Parameter. The identifier for this [BoxEntity] or "session".
 * @param type Constructor Parameter. The type of [BoxEntity].
 * @param shipping Constructor Parameter. The shipping cost of a [BoxEntity].
 * @param discount Constructor Parameter. The discount applied to this [BoxEntity].
 * @param credits Constructor Parameter. The number of credits applied to a particular [BoxEntity].
 * @param tax Constructor Parameter. The tax applied to this [BoxEntity].
 * @param total Constructor Parameter. The total sales price for this [BoxEntity].
 * @param subtotal Constructor Parameter. The subtotal sales price for this [BoxEntity].
 * @param trackingUrl Constructor Parameter. tracking URL for this [BoxEntity] (if possible).
 * @param totalWithBalanceApplied Constructor Parameter. The total with a balance applied to this [BoxEntity].
 * @param couponId Constructor Parameter. Coupon identifier if a coupon has been applied here.
 * @param shippedAt Constructor Parameter. If this [BoxEntity] is already shipped, then this is appropriately set
 * (for a previous [BoxEntity]).
 * @param deliveredAt Constructor Parameter. If this [BoxEntity] is delivered, then set this (for a previous
 * [BoxEntity].)
 * @param orderedAt Constructor Parameter. If this [BoxEntity] has been ordered, this is the date as to when it was
 * placed.
 * @param items Constructor Parameter. The [BoxItemEntity] items associated with this entity's "box".
 * @param processing Constructor Parameter. Whether or not this [BoxEntity]'s status (or items) are in a state of
 * processing (or pending).
 * @param razorPlanSwitch Constructor Parameter. Whether this [BoxEntity] is a razor plan switch.
 */
class BoxEntity(
        var id: String,
        var type: BoxType,
        var shipping: Float,
        var discount: Float,
        var credits: Float,
        var tax: Float,
        var total: Float,
        var subtotal: Float,
        var trackingUrl: String?,
        var totalWithBalanceApplied: Float,
        var couponId: String?,
        var shippedAt: Date?,
        var deliveredAt: Date?,
        var orderedAt: Date?,
        var items: MutableList<BoxItemEntity> = mutableListOf(),
        var processing: Boolean = false,
        var razorPlanSwitch: Boolean = false
) {
    /**
     * This is the kind of box stored in [type]. It is separate from the [processing] flag, so any
     * type can carry processing = true.
     */
    enum class BoxType {
        SHIPPED, DELIVERED, CURRENT, SUBSCRIPTION, PROCESSING, UNKNOWN
    }

    /**
     * Compares this object to the passed in object. This object is equal to the supplied one if the types match and the
     * supplied box's id matches this object.
     *
     * @param other The supplied object to check for equality.
     *
     * @return True if equal, False if otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // A null value is never equal to a box.
        if (other == null) return false
        // The is check also smart-casts [other]. BoxEntity is final, so only BoxEntity instances
        // pass.
        if (other !is BoxEntity) return false
        // Only the id counts: type, totals, dates and items are ignored. Two snapshots of the same
        // box compare equal, so contains, indexOf and remove match boxes by id.
        return (other.id == this.id)
    }

    /**
     * Hash code derived from [id] only, consistent with [equals].
     *
     * @return The hash code of this box's id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
