/*
 * Groups a payment method type with optional card and PayPal details. Nothing checks which detail
 * field is set against the type.
 */
package com.elbevia.app.domain.entity.users

import com.elbevia.app.data.entity.users.OutPaymentMethodEntity

class OutPaymentMethod(
        val type: OutPaymentMethodEntity.PaymentMethodType,
        val creditCard: OutCreditCardPaymentMethod?,
        private val payPal: OutPayPalPaymentMethod?
)
