package com.elbevia.app.data.expresscheckout

import com.elbevia.app.domain.entity.users.Address

/**
 * A container for all the data required in a guest checkout flow.
 */
interface ExpressCheckoutDataStoreContract {

    /**
     * Replaces any saved address. Only first and last name are required; the other fields may be
     * null.
     */
    fun saveUserAddress(
        firstName: String,
        lastName: String,
        addressLine1: String?,
        addressLine2: String?,
        city: String?,
        state: String?,
        zipCode: String?
    )

    /**
     * Returns null until an address is saved, and again after invalidate().
     */
    fun getUserAddress(): Address?

    /**
     * Reset all properties to null.
     */
    fun invalidate()
}
