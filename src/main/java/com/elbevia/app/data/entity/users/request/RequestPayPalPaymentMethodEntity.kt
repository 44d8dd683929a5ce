/*
 * PayPal method request with an email; userId, possibly null, goes to the base.
 */
package com.elbevia.app.data.entity.users.request

class RequestPayPalPaymentMethodEntity(
    userId: String?,
    paymentMethodType: String,
    var email: String
) : RequestPaymentMethodEntity(userId, paymentMethodType)
