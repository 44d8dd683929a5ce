/*
 * Lists order states, each with the JSON names Gson maps to it.
 */
package com.elbevia.app.data.redwood.entity.order

import com.google.gson.annotations.SerializedName

enum class OrderStatus {
    @SerializedName("pending")
    PENDING,
    /**
     * Both processing and sent_to_wms are read as PROCESSING.
     */
    @SerializedName(value = "processing", alternate = ["sent_to_wms"])
    PROCESSING,
    @SerializedName("shipped")
    SHIPPED,
    @SerializedName("delivered")
    DELIVERED,
    @SerializedName("undeliverable")
    UNDELIVERABLE,
    @SerializedName("canceled")
    CANCELED,
    @SerializedName("returned")
    RETURNED,
    @SerializedName("lost")
    LOST,
    @SerializedName("enqueued_for_fulfillment")
    ENQUEUED_FOR_FULFILLMENT,
    @SerializedName("fulfillment_pipeline_received")
    FULFILLMENT_PIPELINE_RECEIVED,
    /**
     * Has no JSON name; Order.status falls back to it when the status is null.
     */
    UNKNOWN
}
