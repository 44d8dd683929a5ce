/*
 * Shows one product with name, image and prices, and hands the product to a host callback when its
 * add button is tapped. setProduct fills the views, while the click handler set up in every
 * constructor reads the stored product at tap time.
 */
package com.elbevia.app.ui.views

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.utils.ImageUtil
import kotlinx.android.synthetic.main.partial_blade_item_view.view.*
import kotlin.math.min

class BladeComponentView : RelativeLayout {
    /**
     * Null until setProduct runs, so a tap before then passes null to addClickListener.
     */
    private var product : Product? = null

    var addClickListener: ((Product?) -> Unit)? = null

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.partial_blade_item_view, this)

        addButton.setOnClickListener {
             addClickListener?.invoke(product)
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        View.inflate(context, R.layout.partial_blade_item_view, this)

        addButton.setOnClickListener {
            addClickListener?.invoke(product)
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        View.inflate(context, R.layout.partial_blade_item_view, this)

        addButton.setOnClickListener {
            addClickListener?.invoke(product)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attributeSet, defStyleAttr, defStyleRes) {
        View.inflate(context, R.layout.partial_blade_item_view, this)

        addButton.setOnClickListener {
            addClickListener?.invoke(product)
        }
    }

    fun setProduct(product : Product) {
        // Stored before setPrices runs, because setPrices reads it back for the regular price.
        this.product = product

        productNameTV.text = product.completeTitle
        val uri = ImageUtil.getCellImageWithFallback(product)
        productIV.setImageURI(uri)
        setPrices(product.price, product.originalPrice)
    }

    private fun setPrices(price: Float, originalPrice: Float) {
        // The button shows the lower price and the regular price row appears only for a markdown.
        // Example: price 8, original 10 shows 8 plus a regular 10; price 12, original 10 shows 10
        // with no row.
        addButton.setPrice(min(price, originalPrice))
        if (price < originalPrice) {
            regular_price_layout.visibility = View.VISIBLE
            regular_price_view.setPrice(this.product?.originalPrice ?: 0F)
        } else {
            regular_price_layout.visibility = View.GONE
        }
    }
}
