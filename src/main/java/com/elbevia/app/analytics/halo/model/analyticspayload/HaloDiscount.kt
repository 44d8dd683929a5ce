package com.elbevia.app.analytics.halo.model.analyticspayload

/**
 * name and calculatedTotal can be left out and default to null.
 */
data class HaloDiscount(var value: Float,
                        var unit: String,
                        var name: String? = null,
                        var calculatedTotal: Float? = null) {

    //todo
    //enforce unit types by changing property type to enum
    enum class HaloDiscountType(val type: String) {
        PERCENTAGE("percentage"),
        FLAT("flat")
    }
}
