/*
 * Wraps a payment type with optional credit-card or PayPal details.
 */
package com.elbevia.app.data.entity.users

class InPaymentMethodEntity(
        val type: OutPaymentMethodEntity.PaymentMethodType,
        val creditCard: PaymentAddressEntity?,
        val payPal: InPayPalPaymentMethodEntity?
)
