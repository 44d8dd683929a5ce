/*
 * Abstract payment method base: nullable id, billing address and optional same-as-shipping flag.
 */
package com.elbevia.app.data.entity.users

abstract class BasePaymentMethodEntity(
        val id: String?,
        val billingAddress: AddressEntity,
        val billingAddressSameAsShippingAddress: Boolean?
)
