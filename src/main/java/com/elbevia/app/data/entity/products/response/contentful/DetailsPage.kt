/*
 * Carries a product details page parsed by Gson: a display name, four lists of media objects and
 * an inactive-ingredient note.
 */
package com.elbevia.app.data.entity.products.response.contentful

import com.google.gson.annotations.SerializedName

class DetailsPage
{
    // Gson can leave these fields null, so the getters fall back to empty values
    var name: String = ""
        get() = field ?: ""

    var valuePropositions: List<ContentfulMediaObject> = emptyList()
        get() = field ?: emptyList()

    // Gson fills this list from either the ingredients key or the whats_inside key.
    @SerializedName(value = "ingredients", alternate = ["whats_inside"])
    var ingredients: List<ContentfulMediaObject> = emptyList()
        get() = field ?: emptyList()

    var howToUse: List<ContentfulMediaObject> = emptyList()
        get() = field ?: emptyList()

    var galleryItems: List<ContentfulMediaObject> = emptyList()
        get() = field ?: emptyList()

    var inactiveIngredientInfo: String = ""
        get() = field ?: ""
}
