/*
 * Gson-mapped bundle component whose numeric fields stay at -1 and text fields read as empty when
 * the JSON omits them.
 */
package com.elbevia.app.data.entity.gifting.response

import com.google.gson.annotations.SerializedName

class BundleComponentResponse {
    var id: Long = -1
    @SerializedName("display_product_id")
    var productId: Long = -1
    @SerializedName("linked_product_id")
    var linkedProductId: Long = -1
    var slot: Int = -1
    var recurring: Boolean = false
    /**
     * The getter turns a null that reflective deserialization leaves here into an empty string.
     */
    var detail: String = ""
        get() = field ?: ""
    @SerializedName("group_caption")
    var groupCaption: String = ""
        get() = field ?: ""
    @SerializedName("display_name")
    var displayName: String = ""
        get() = field ?: ""
}
