/*
 * Lists a bundle's products as a vertical stack of BundleItem rows. Each row is inflated from
 * layout_shop_now_bundle_product and shows the product's image, brand prefix, title, size,
 * optional scent and spec lines. setProducts appends rows without removing earlier ones. Every
 * constructor gives the container full width, content height and vertical orientation.
 */
package com.elbevia.app.ui.fragments

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.ui.views.SingleSpecView
import com.elbevia.app.utils.ImageUtil
import kotlinx.android.synthetic.main.layout_shop_now_bundle_product.view.*

class BundleProductsView : LinearLayout {

    constructor(context: Context?) : super(context) {
        // Full width with content height lets the rows stack down the container's whole width.
        this.layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    fun setProducts(products: List<Product>) {
        // One row is added per product in list order; an empty list adds nothing and leaves
        // existing rows in place.
        products
                .map { product -> BundleItem(context).also { it.product = product } }
                .forEach { addView(it) }
    }

    class BundleItem(context: Context?) : LinearLayout(context) {

        init {
            // The row layout is inflated into this item before the orientation is set, so its
            // views become children of the item.
            View.inflate(getContext(), R.layout.layout_shop_now_bundle_product, this)
            this.orientation = VERTICAL
        }

        var product: Product? = null
            set(value) {
                field = value
                // Assigning null only clears the field, and the row keeps showing the previous
                // product.
                if (value != null) {
                    val uri = ImageUtil.getCellImageWithFallback(value)
                    product_image.setImageURI(uri)

                    // product here reads the field just set, so it equals value.
                    product_brand.text = product?.brandProductPrefix
                    product_name.text = product?.completeTitle
                    product_size.text = product?.prettySizeString
                    // A null scent hides its row, and a non-null scent fills it and makes it
                    // visible.
                    product?.scent?.let {
                        product_scent.text = it
                        product_scent.visibility = View.VISIBLE
                    } ?: run {
                        product_scent.visibility = View.GONE
                    }

                    // Each spec becomes a SingleSpecView appended to product_specs without
                    // clearing it first. Null specs add none.
                    product?.specs?.map { SingleSpecView(context).also { s -> s.setText(it) } }
                            ?.forEach { product_specs.addView(it) }
                }
            }
    }
}
