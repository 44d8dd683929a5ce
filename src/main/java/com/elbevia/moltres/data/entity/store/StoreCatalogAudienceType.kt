/*
 * Lists store catalog audiences. Gson maps three of them from serialized names, and the id is what
 * the catalog request sends.
 */
package com.elbevia.moltres.data.entity.store

import com.google.gson.annotations.SerializedName

enum class StoreCatalogAudienceType(val id: String) {
    @SerializedName("subscriber") SUBSCRIBER("subscriber"),
    @SerializedName("non-subscriber") NON_SUBSCRIBER("non-subscriber"),
    @SerializedName("cancelled") CANCELLED("cancelled"),
    UNKNOWN("unknown")
}
