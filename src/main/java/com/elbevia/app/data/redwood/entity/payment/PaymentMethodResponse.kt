/*
 * Response holding a list of payment methods, which defaults to empty, and an address list, which
 * defaults to null.
 */
package com.elbevia.app.data.redwood.entity.payment

import com.elbevia.app.data.entity.users.response.ResponseAddressEntity

data class PaymentMethodResponse (
    val paymentMethods: List<PaymentMethod> = emptyList(),
    private val addesses: List<ResponseAddressEntity>? = null
)
