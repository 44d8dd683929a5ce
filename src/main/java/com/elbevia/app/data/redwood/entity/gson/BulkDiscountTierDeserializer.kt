/*
 * Reads a bulk discount tier from a JSON object's snake_case fields, or gives a zeroed tier when
 * the JSON is null.
 */
package com.elbevia.app.data.redwood.entity.gson

import com.elbevia.app.data.redwood.entity.cart.BulkDiscountTier
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BulkDiscountTierDeserializer : JsonDeserializer<BulkDiscountTier> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BulkDiscountTier {
        // Both keys must be present, because get returns null for a missing key and asInt and
        // asFloat are then called on that null.
        return if (json != null) {
            BulkDiscountTier(
                remainingQuantity = json.asJsonObject.get("remaining_quantity").asInt,
                discountPercentage = json.asJsonObject.get("discount_percentage").asFloat
            )
        } else {
            // Null input gives zero remaining quantity and a zero percentage.
            BulkDiscountTier(
                remainingQuantity = 0,
                discountPercentage = 0f
            )
        }
    }
}
