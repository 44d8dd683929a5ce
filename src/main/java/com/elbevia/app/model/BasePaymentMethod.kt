/*
 * Serializable card record whose properties are all nullable, mutable and null by default. Gson
 * fills the expiration month and year from exp_month and exp_year.
 */
package com.elbevia.app.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class BasePaymentMethod(
    var id: String? = null,
    var cardType: String? = null,
    var billingAddressId: String? = null,
    var billingAddress: ShippingAddress? = null,
    @SerializedName("exp_month")
    var expirationMonth: Int? = null,
    @SerializedName("exp_year")
    var expirationYear: Int? = null,
    var billingAddressSameAsShippingAddress: Boolean? = null
) : Serializable
