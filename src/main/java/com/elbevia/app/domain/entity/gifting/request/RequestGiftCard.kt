/*
 * Gson request body with code, amount and user_id keys, where amount and user id default to null.
 */
package com.elbevia.app.domain.entity.gifting.request

import com.google.gson.annotations.SerializedName

class RequestGiftCard(
    @SerializedName("code") private var code: String,
    @SerializedName("amount") private var amount: String? = null,
    @SerializedName("user_id") private var userId: String? = null
) {
}
