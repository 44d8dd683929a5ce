/*
 * Identifies a PayPal payment method by its nullable id alone.
 */
package com.elbevia.app.domain.entity.users

class OutPayPalPaymentMethod(
        private val id: String?
)
