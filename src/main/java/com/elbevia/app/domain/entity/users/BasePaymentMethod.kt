/*
 * Shared base for payment methods. It holds a nullable id and billing address fields, and gives a
 * text form that subclasses extend.
 */
package com.elbevia.app.domain.entity.users

abstract class BasePaymentMethod (
        private val id: String?,
        val billingAddress: Address?,
        val billingAddressSameAsShippingAddress: Boolean?
) {
    override fun toString(): String {
        return "BasePaymentMethod(id=$id, billingAddress=$billingAddress, billingAddressSameAsShippingAddress=$billingAddressSameAsShippingAddress)"
    }
}
