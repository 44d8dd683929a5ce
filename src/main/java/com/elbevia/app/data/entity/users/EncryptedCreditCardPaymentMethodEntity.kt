/*
 * Credit-card payment method that is always built with a null id and carries the expiry month, the
 * expiry year and a payment type. Its encrypted details are attached after construction.
 */
package com.elbevia.app.data.entity.users

import com.elbevia.ketone.encryption.AdyenPaymentMethodDetails

class EncryptedCreditCardPaymentMethodEntity(
        billingAddressSameAsShippingAddress: Boolean?,
        billingAddress: AddressEntity,
        cardExpirationMonth: String,
        cardExpirationYear: String,
        var paymentMethodType: String): PaymentAddressEntity(
        id = null,
        billingAddress = billingAddress,
        billingAddressSameAsShippingAddress = billingAddressSameAsShippingAddress,
        cardExpirationMonth = cardExpirationMonth,
        cardExpirationYear = cardExpirationYear
) {
    /**
     * Null until assigned, since the constructor does not take it.
     */
    var encryptedData: AdyenPaymentMethodDetails? = null
}
