/*
 * Describes a new PayPal method by nonce and email, with a non-null userId.
 */
package com.elbevia.app.data.entity.users.request

class RequestNewPayPalPaymentMethod(
    var paymentMethodNonce:String,
    paymentMethodType: String,
    userId: String,
    var email: String
) : RequestPaymentMethodEntity(userId, paymentMethodType)
