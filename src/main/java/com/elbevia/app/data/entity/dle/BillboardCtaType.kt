/*
 * Billboard cta style; Gson reads each constant from its lowercase string.
 */
package com.elbevia.app.data.entity.dle

import com.google.gson.annotations.SerializedName

enum class BillboardCtaType {
    @SerializedName(value = "default")
    DEFAULT,

    @SerializedName(value = "btn_with_price")
    BUTTON_WITH_PRICE
}
