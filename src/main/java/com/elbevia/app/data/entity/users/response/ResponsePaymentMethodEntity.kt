/*
 * Decoded payment method whose fields are all nullable; only the expiry fields map to explicit
 * keys, exp_month and exp_year.
 */
package com.elbevia.app.data.entity.users.response

import com.google.gson.annotations.SerializedName

class ResponsePaymentMethodEntity(
    var id: String? = null,

    var cardType: String? = null,

    var billingAddressId: String? = null,

    @SerializedName("exp_month")
    var expirationMonth: Int? = null,

    @SerializedName("exp_year")
    var expirationYear: Int? = null,

    var cvv: String? = null,

    var paymentMethodType: String?,

    var type: String?
) {
    /**
     * Declared outside the constructor, so it is assigned after the object is created.
     */
    var number: String? = null
}
