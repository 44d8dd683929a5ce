/*
 * Carries Adyen card details for a payment-method request; userId is always null, and expiry month
 * and year are strings.
 */
package com.elbevia.app.data.entity.users.request

import com.elbevia.ketone.encryption.AdyenPaymentMethodDetails

class RequestCreditCardPaymentWithAdyenMethodEntity(
    var billingAddressSameAsShippingAddress: Boolean?,
    paymentMethodType: String,
    var expMonth: String,
    var expYear: String,
    var paymentMethodDetails: AdyenPaymentMethodDetails?
) : RequestPaymentMethodEntity(null, paymentMethodType)
