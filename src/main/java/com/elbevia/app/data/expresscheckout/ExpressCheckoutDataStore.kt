/*
 * Keeps guest checkout data in memory for one instance: saveUserAddress builds an Address from the
 * given fields, getUserAddress hands back the last one saved or null, and invalidate drops every
 * stored value.
 */
package com.elbevia.app.data.expresscheckout

import com.elbevia.app.domain.entity.users.Address

class ExpressCheckoutDataStore : ExpressCheckoutDataStoreContract {

    private var address: Address? = null
    private var email: String? = null
    private var password: String? = null
    private var paymentInfo: ExpressCheckoutPaymentData? = null

    override fun saveUserAddress(
        firstName: String,
        lastName: String,
        addressLine1: String?,
        addressLine2: String?,
        city: String?,
        state: String?,
        zipCode: String?
    ) {
        // The third and last Address arguments are filled with empty strings, because
        // saveUserAddress receives no values for them.
        address = Address(
            firstName,
            lastName,
            "",
            addressLine1,
            addressLine2,
            city,
            state,
            zipCode,
            ""
        )
    }

    override fun getUserAddress(): Address? {
        return address
    }

    override fun invalidate() {
        this.address = null
        this.password = null
        this.email = null
        this.paymentInfo = null
    }
}
