/*
 * Stored payment method record; every field has a default, so the constructor can omit any of
 * them.
 */
package com.elbevia.app.data.redwood.entity.payment

data class PaymentMethod (
    val id: String? = null,
    private val bin: Long = 0,
    val cardType: String? = null,
    val number: String? = null,
    private val customerId: Long = 0,
    val paymentMethodType: String? = null,
    private val billingAddressId: String? = null
)
