/*
 * Converts ingredient data from two remote shapes into the in-app Ingredient model, and moves
 * ingredients and ingredient intros between that model and their Realm storage forms. Remote
 * entries pass through a mapImage overload first; the map overloads then store or restore them.
 * For intros, null input gives null output in both directions.
 */
package com.elbevia.app.data.entity.products.mapper

import android.net.Uri
import com.elbevia.app.data.entity.products.Ingredient
import com.elbevia.app.data.entity.products.IngredientIntro
import com.elbevia.app.data.entity.products.realm.RealmIngredient
import com.elbevia.app.data.entity.products.realm.RealmIngredientIntro
import com.elbevia.app.data.entity.products.response.IngredientResponse
import com.elbevia.app.data.entity.products.response.contentful.ContentfulMediaObject
import com.elbevia.app.utils.Utils

object IngredientMapper {

    /**
     * This response shape has no master image, so masterImage is null.
     */
    fun mapImage(ingredient: IngredientResponse): Ingredient {
        return Ingredient(
            ingredient.name,
            ingredient.description,
            Utils.getIngredientsImageUri(Utils.getImageNameWithoutExtension(ingredient.image)),
            null
        )
    }

    /**
     * Title stands in for the name; the S3 image URI comes from the detail file name without its
     * extension.
     */
    fun mapImage(ingredient: ContentfulMediaObject): Ingredient {
        return Ingredient(
            ingredient.title,
            ingredient.description,
            Utils.getIngredientsImageUri(Utils.getImageNameWithoutExtension(ingredient.detail.file.fileName)),
            ingredient.masterImage.file.url
        )
    }

    /**
     * The URI is kept as its string form and is parsed back by the RealmIngredient overload.
     */
    fun map(ingredient: Ingredient): RealmIngredient {
        return RealmIngredient(
            ingredient.name,
            ingredient.description,
            ingredient.s3ImageUri.toString(),
            ingredient.masterImage
        )
    }

    fun map(ingredient: RealmIngredient): Ingredient {
        return Ingredient(
            ingredient.name,
            ingredient.description,
            Uri.parse(ingredient.image),
            ingredient.masterImage
        )
    }

    /**
     * A null intro maps to null, so an absent intro stays absent in storage.
     */
    fun map(intro: IngredientIntro?): RealmIngredientIntro? {
        return if (intro == null) null else RealmIngredientIntro(
            intro.title, intro.description
        )
    }

    fun map(intro: RealmIngredientIntro?): IngredientIntro? {
        return if (intro == null) null else IngredientIntro(
            intro.title, intro.description
        )
    }
}
