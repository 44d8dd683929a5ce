package com.elbevia.app.data.redwood.entity.plan

data class Plan (
    /**
     * Unique ID for this plan instance.
     */
    val id: String,

    /**
     * Date at which the next cart will be sent.
     */
    var billsAt: String? = null,

    /**
     * Frequency, in months, between carts.
     */
    var frequencyInMonths: Int,

    /**
     * Unique ID for the shipping address associated with this plan.
     */
    val shippingAddressId: String?,

    /**
     * Status of the plan.
     */
    val state: String,

    val scheduledCartId: String,

    var planItems: List<PlanItem>,

    val createdAt: String? = null
) {
    /**
     * statusName holds the wire string, but getStatus matches the literals itself.
     */
    @Suppress("MemberVisibilityCanBePrivate", "unused")
    enum class Status(val statusName: String) {
        ACTIVE("active"),
        PENDING("pending"),
        REBILLING("rebilling"),
        SUSPENDED("suspended"),
        INACTIVE("inactive")
    }

    fun getStatus(): Status {
        // The match is case-sensitive, and any unrecognized state falls back to ACTIVE, so an
        // unknown state reads as active.
        return when (state) {
            "pending" -> Status.PENDING
            "rebilling" -> Status.REBILLING
            "suspended" -> Status.SUSPENDED
            "inactive" -> Status.INACTIVE
            "active" -> Status.ACTIVE
            else -> Status.ACTIVE
        }
    }
}
