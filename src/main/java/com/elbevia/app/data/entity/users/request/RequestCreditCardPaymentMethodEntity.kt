/*
 * Carries card details for a payment-method request, passing userId and paymentMethodType up to
 * the base class.
 */
package com.elbevia.app.data.entity.users.request

class RequestCreditCardPaymentMethodEntity(
    userId: String?,
    paymentMethodType: String,

    var billingAddressSameAsShippingAddress: Boolean?,

    var dscHash: String,

    var expMonth: Int,
    var expYear: Int,

    var billingAddress: RequestAddressEntity?
) : RequestPaymentMethodEntity(userId, paymentMethodType)
