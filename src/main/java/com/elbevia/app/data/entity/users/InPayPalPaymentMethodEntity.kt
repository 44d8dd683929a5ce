/*
 * Immutable PayPal input pairing a nonce with the account email.
 */
package com.elbevia.app.data.entity.users

class InPayPalPaymentMethodEntity(
        val nonce: String,
        val email: String
)
