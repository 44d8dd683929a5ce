/*
 * Names the cart an item is placed in, using the JSON names Gson reads.
 */
package com.elbevia.app.data.redwood.entity.full_service_checkout

import com.google.gson.annotations.SerializedName

enum class StarterSetCollectionItemDestination {
    @SerializedName("standaloneCart")
    STANDALONE_CART,
    @SerializedName("scheduledCart")
    SCHEDULED_CART,
    UNKNOWN
}
