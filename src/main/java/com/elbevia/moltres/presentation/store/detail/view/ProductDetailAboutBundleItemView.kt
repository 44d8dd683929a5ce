/*
 * Shows one bundled product as a row in the product detail about section, with its image, title,
 * size, price and an add button.
 */
package com.elbevia.moltres.presentation.store.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.utils.ImageUtil

import kotlinx.android.synthetic.main.pdp_about_bundle_item.view.*

class ProductDetailAboutBundleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Inflates the row layout into this view so the synthetic view references in setProduct
    // resolve.
    init {
        View.inflate(context, R.layout.pdp_about_bundle_item, this)
    }

    fun setProduct(product: Product) {
        product_image.setImageURI(ImageUtil.getCellImageWithFallback(product))
        product_name.text = product.completeTitle
        product_sub_name_1.text = product.prettySizeString
        product_add_button.text = context.getString(R.string.shop_pdp_add_product)
        // The regular price fields are hidden, leaving only originalPrice shown in product_price.
        product_regular_price_label.visibility = View.GONE
        product_regular_price_value.visibility = View.GONE
        product_price.setPrice(product.originalPrice)
        // Tapping add only shows a short toast with the product's full title.
        product_add_button.setOnClickListener {
            Toast.makeText(context, product.completeTitle, Toast.LENGTH_SHORT).show()
        }
    }
}
