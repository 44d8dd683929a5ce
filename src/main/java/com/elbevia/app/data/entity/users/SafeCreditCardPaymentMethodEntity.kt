/*
 * Credit-card payment method that adds a payment method type string and an optional dscHash to the
 * address and expiry fields.
 */
package com.elbevia.app.data.entity.users

class SafeCreditCardPaymentMethodEntity(id: String?, billingAddress: AddressEntity, billingAddressSameAsShippingAddress: Boolean?, cardExpirationMonth: String, cardExpirationYear: String, var paymentMethodType: String) : PaymentAddressEntity
(id, billingAddress, billingAddressSameAsShippingAddress, cardExpirationMonth, cardExpirationYear) {

        var dscHash: String? = null

}
