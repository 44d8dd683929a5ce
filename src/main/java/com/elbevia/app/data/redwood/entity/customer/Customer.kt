/*
 * Holds a customer's account data. Only the email, plan ids, plan-system flag, shipping address id
 * and payment method id are readable outside the class.
 */
package com.elbevia.app.data.redwood.entity.customer

data class Customer(
    private val id: String?,

    val email: String?,

    val planIds: List<String>,

    val usesPlanSystem: Boolean,

    private val walletBalance: Float,

    val shippingAddressId: String?,

    val paymentMethodId: String?,

    private val firstName: String?,

    private val lastName: String?,

    private val loginState: String?,

    private val uuid: String?
)
