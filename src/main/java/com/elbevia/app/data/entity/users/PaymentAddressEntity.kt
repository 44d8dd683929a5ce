/*
 * Base payment method that also carries card expiry month and year as strings.
 */
package com.elbevia.app.data.entity.users

open class PaymentAddressEntity(id: String?, billingAddress: AddressEntity, billingAddressSameAsShippingAddress: Boolean?, val cardExpirationMonth: String, val cardExpirationYear: String) : BasePaymentMethodEntity(id, billingAddress, billingAddressSameAsShippingAddress)
