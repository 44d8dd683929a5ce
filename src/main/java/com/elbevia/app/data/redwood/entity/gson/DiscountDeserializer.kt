/*
 * Reads a promotion discount from JSON in which meta arrives as a string that holds its own JSON
 * object, parsed in a second step.
 */
package com.elbevia.app.data.redwood.entity.gson

import com.elbevia.app.data.redwood.entity.cart.Discount
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DiscountDeserializer : JsonDeserializer<Discount> {

    /**
     * The cast is unchecked because fromJson with Map::class.java returns a raw Map.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Discount {
        return if (json != null) {
            Discount(
                promoId = json.asJsonObject.get("promo_id").asString,
                promoName = json.asJsonObject.get("promo_name").asString,
                meta = Gson().fromJson(json.asJsonObject.get("meta").asString, Map::class.java) as Map<String, Any?>
            )
        } else {
            // Null input gives an empty id and name, and meta takes the constructor's default.
            Discount(promoId = "", promoName = "")
        }
    }
}
