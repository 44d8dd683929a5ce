/*
 * Builds a vertical list of trial-kit products, with one inflated TrialKitItem per product. Each
 * item shows an image, brand, title and size, plus a column of spec rows. setProducts takes each
 * Product paired with its spec strings and copies seeFullSizeListener into the new item. Because
 * of that copy, the listener must be set before setProducts is called if the items are to use it.
 * Clicking an item's see-full-size label passes the product's fullSizeProductId to that listener.
 */
package com.elbevia.app.ui.fragments

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView

import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.ui.views.TrialKitSpecView
import com.elbevia.app.utils.ImageUtil
import com.facebook.drawee.view.SimpleDraweeView

class TrialKitsProductView : LinearLayout {
  var seeFullSizeListener: ((productId: Long) -> Unit)? = null

  constructor(context: Context) : super(context) {
    // Every constructor applies the same setup: full width, wrap-content height and vertical
    // stacking.
    layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    orientation = VERTICAL
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    orientation = VERTICAL
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,
      defStyleAttr) {
    layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    orientation = VERTICAL
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  constructor(
      context: Context,
      attrs: AttributeSet?,
      defStyleAttr: Int,
      defStyleRes: Int
  ) : super(
      context,
      attrs,
      defStyleAttr,
      defStyleRes) {
    layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    orientation = VERTICAL
  }

  fun setProducts(products: List<Pair<Product, List<String>>>) {
    // Items are only appended, so a second call adds its items after the first list. An empty list
    // adds nothing.
    products.map {
      TrialKitItem(context).apply {
        product = it.first
        specs = it.second
        fullSizeListener = seeFullSizeListener
      }
    }.forEach {
      addView(it)
    }
  }


  class TrialKitItem : LinearLayout {

    var fullSizeListener: ((productId: Long) -> Unit)? = null

    var product: Product? = null
      set(value) {
        // The lookups use the layout inflated in the constructor. A null value leaves the previous
        // image and texts in place but still sets the click handler.
        field = value
        value?.apply {
          val productImageUri = ImageUtil.getCellImageWithFallback(this)
          with(findViewById<SimpleDraweeView>(R.id.product_image)) {
            setImageURI(productImageUri)
          }
          with(findViewById<TextView>(R.id.product_brand)) {
            text = brandProductPrefix
          }
          with(findViewById<TextView>(R.id.product_name)) {
            text = completeTitle
          }
          with(findViewById<TextView>(R.id.product_size)) {
            text = prettySizeString
          }
        }
        with(findViewById<TextView>(R.id.see_full_size)) {
          setOnClickListener {
            // The product and the listener are both read at click time. With no product set, the
            // listener receives 0.
            fullSizeListener?.invoke(product?.fullSizeProductId ?: 0)
          }
        }

      }

    var specs: List<String> = emptyList()
      set(value) {
        field = value
        with(findViewById<LinearLayout>(R.id.product_specs)) {
          // Each spec becomes a TrialKitSpecView, and every row except the last shows a divider
          // line. For example, three specs give lines on rows 0 and 1. The rows are appended to
          // product_specs without clearing it first.
          value.mapIndexed { idx, spec ->
            TrialKitSpecView(context).apply {
              setText(spec)
              setLineVisible(idx != value.size - 1)
              layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
          }.forEach {
            addView(it)
          }
        }
      }

    constructor(context: Context) : super(context) {
      // Inflating here means the child ids used by the product and specs setters exist from
      // construction on.
      View.inflate(context, R.layout.trialkits_product_view, this)
      orientation = VERTICAL
    }
  }
}
