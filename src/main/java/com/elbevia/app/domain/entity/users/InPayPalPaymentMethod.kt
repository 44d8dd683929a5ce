/*
 * Pairs a PayPal nonce with the account email.
 */
package com.elbevia.app.domain.entity.users

class InPayPalPaymentMethod(
        val nonce: String,
        val email: String
)
