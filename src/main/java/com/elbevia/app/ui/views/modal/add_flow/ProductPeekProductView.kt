/*
 * Builds the product row of the peek modal. Each of the four constructors inflates the same layout
 * into the view, makes it full width and content height, and applies fixed padding. setup must
 * follow construction: it looks up the child views, fills image, title, size and scent from a
 * Product, shows the recurring row only for delivery, and wires the remove button to the caller's
 * lambda.
 */
package com.elbevia.app.ui.views.modal.add_flow

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.setVisible
import com.facebook.drawee.view.SimpleDraweeView

import org.jetbrains.anko.dip

class ProductPeekProductView: RelativeLayout {

    constructor(context: Context?) : super(context) {
        View.inflate(this.context, R.layout.layout_bottom_modal_product_peek_product, this)
        // LayoutParams here resolves to the RelativeLayout nested class inherited by this view.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Padding in dp is left 10, top 20, right 20, bottom 14, scaled by the context's display
        // density.
        setPadding(this.context.dip(10), this.context.dip(20), this.context.dip(20), this.context.dip(14))
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(this.context, R.layout.layout_bottom_modal_product_peek_product, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(this.context.dip(10), this.context.dip(20), this.context.dip(20), this.context.dip(14))
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(this.context, R.layout.layout_bottom_modal_product_peek_product, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(this.context.dip(10), this.context.dip(20), this.context.dip(20), this.context.dip(14))
    }

    /**
     * The four-argument superclass constructor exists only from API 21, which this annotation
     * marks.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        View.inflate(this.context, R.layout.layout_bottom_modal_product_peek_product, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(this.context.dip(10), this.context.dip(20), this.context.dip(20), this.context.dip(14))
    }

    fun setup(product: Product,
              isDelivery: Boolean,
              removeClickListener: () -> Unit) {
        findViewById<TextView>(R.id.remove_btn).apply {
            // Each call replaces the previous click listener, so only the latest lambda runs.
            setOnClickListener { _ -> removeClickListener() }
        }

        // The recurring row is hidden, not just emptied, when the product is not for delivery.
        findViewById<LinearLayout>(R.id.is_recurring).setVisible(isDelivery)

        // The image URI falls back to another product image when the cell image is absent.
        val uri = ImageUtil.getCellImageWithFallback(product)
        findViewById<SimpleDraweeView>(R.id.product_image).setImageURI(uri)
        findViewById<TextView>(R.id.product_title).text = product.basename
        findViewById<TextView>(R.id.product_size).text = product.prettySizeString
        findViewById<TextView>(R.id.product_scent).text = product.scent
    }
}
