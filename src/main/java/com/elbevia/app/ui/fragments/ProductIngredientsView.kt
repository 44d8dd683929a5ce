/*
 * Fills a product's ingredients section: an animated intro image, intro title and description, an
 * optional drug-facts link and one row per ingredient. The constructor inflates the layout first,
 * so the product setter's view lookups can find those views. Only a Context constructor exists, so
 * the view is built from code. Assigning product hands each ingredient to an IngredientView, which
 * fills its own image, name and description.
 */
package com.elbevia.app.ui.fragments

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Ingredient
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.ui.activities.ImageViewActivity
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.Utils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

class ProductIngredientsView : LinearLayout {
    var product: Product? = null
        set(value) {
            field = value
            // The intro image is a fixed drawable, loaded through Fresco with animation autoplay,
            // whichever product is set.
            val introImageController = Fresco.newDraweeControllerBuilder()
                    .setUri(Utils.getFrescoResourceUri(R.drawable.pdp_ingredients_intro))
                    .setAutoPlayAnimations(true)
                    .build()
            findViewById<SimpleDraweeView>(R.id.introImage).controller = introImageController
            // If product or its ingredientIntro is null, the title and description become empty.
            findViewById<TextView>(R.id.introTitle).text = field?.ingredientIntro?.title
            findViewById<TextView>(R.id.introDescription).text = field?.ingredientIntro?.description

            // Comparing with true hides the link when hasDrugFacts is null as well as when it is
            // false.
            findViewById<TextView>(R.id.drugFacts).visibility = if (field?.hasDrugFacts == true) View.VISIBLE else View.GONE
            // The listener reads field when clicked, so it uses the sku of the product set at that
            // moment.
            findViewById<TextView>(R.id.drugFacts).setOnClickListener {
                ImageViewActivity.startActivity(context, Utils.getDrugsImageUri(field?.sku))
            }

            // A null product or ingredient list adds no rows. Rows are appended to the container,
            // and existing rows are not removed.
            field?.ingredients?.map { IngredientView(context).apply { ingredient = it } }?.forEach {
                findViewById<LinearLayout>(R.id.ingredients).addView(it)
            }
        }

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_product_ingredients, this)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
    }

    class IngredientView(context: Context) : RelativeLayout(context) {
        var ingredient: Ingredient? = null
            set(value) {
                field = value
                value?.let {
                    findViewById<SimpleDraweeView>(R.id.image).setImageURI(ImageUtil.getWhatsInsideImageUriWithFallback(value.masterImage, value.s3ImageUri))
                    findViewById<TextView>(R.id.title).text = value.name
                    findViewById<TextView>(R.id.description).text = value.description
                }
            }

        init {
            // The layout is inflated into this view at construction, so the ingredient setter's
            // lookups resolve.
            inflate(context, R.layout.view_product_ingredient, this)
            gravity = Gravity.CENTER_VERTICAL
        }
    }
}
