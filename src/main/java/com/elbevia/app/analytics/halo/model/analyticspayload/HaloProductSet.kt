/*
 * Wraps the product items so Gson writes them under the productSet key.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

import com.google.gson.annotations.SerializedName

data class HaloProductSet(
        @SerializedName("productSet")
        var productSet: HaloProductItems
)
