/*
 * Wraps the new address under the JSON key "default_shipping_address" for a shipping-address
 * update.
 */
package com.elbevia.app.data.entity.users.request

import com.google.gson.annotations.SerializedName

class RequestUpdateShippingAddress(
    @SerializedName("default_shipping_address")
    var defaultShippingAddress: RequestAddressEntity
)
