package com.elbevia.app.data.entity.products.response

// Getters fall back to "" because Gson may leave the fields null
class IngredientResponse(name: String = "", description: String = "", image: String = "") {
    /**
     * For example, a null name from the JSON reads back as "".
     */
    var name: String = name
        get() = field ?: ""
    var description: String = description
        get() = field ?: ""
    var image: String = image
        get() = field ?: ""
}
