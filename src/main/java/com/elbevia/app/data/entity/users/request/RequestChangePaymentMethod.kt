/*
 * Wraps one payment method under the JSON key "payment_method" for a change request.
 */
package com.elbevia.app.data.entity.users.request

import com.google.gson.annotations.SerializedName

class RequestChangePaymentMethod(
    @SerializedName("payment_method")
    var paymentMethod: RequestPaymentMethodEntity?
)
