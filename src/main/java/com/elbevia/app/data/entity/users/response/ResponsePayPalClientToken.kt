/*
 * Holds the PayPal client token read from the "clientToken" JSON key.
 */
package com.elbevia.app.data.entity.users.response

import com.google.gson.annotations.SerializedName

class ResponsePayPalClientToken(
    @SerializedName("clientToken")
    var clientToken: String
)
