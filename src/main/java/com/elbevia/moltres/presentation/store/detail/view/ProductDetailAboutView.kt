/*
 * Fills the about section of the product detail screen with the product paragraph, a checkmark row
 * for each spec and an item view for each bundled product. setProductData does the binding and
 * hands the bundle rows to addListOfProductsForBundle. The specs container is never cleared, and
 * the bundle list is cleared only once at inflation. Calling setProductData a second time
 * therefore appends another set of rows.
 */
package com.elbevia.moltres.presentation.store.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.materialdesign.ui.DSCTextView

import kotlinx.android.synthetic.main.pdp_about_bundle.view.*

import org.jetbrains.anko.dip
import org.jetbrains.anko.textAppearance

class ProductDetailAboutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(
            context,
            R.layout.pdp_about_bundle,
            this
        )

        // reset the list of products
        pdp_about_bundle_list_of_products_layout.removeAllViews()
    }

    fun setProductData(
        product: Product,
        products: List<Product>?
    ) {
        pdp_about_paragraph.text = product.paragraph

        // One drawable and one LayoutParams instance are created once and shared by every spec
        // row.
        if (product.specs.isNotEmpty()) {
            val drawable = ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_checkmark_lime,
                null
            )

            val layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

            // dip converts dp to pixels, so 10 dp becomes 20 px on a density 2.0 screen.
            layoutParams.bottomMargin = context.dip(10)

            for (aSpec in product.specs) {
                val textView = DSCTextView(context)
                textView.textAppearance = R.style.Subtitle12
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                )
                textView.layoutParams = layoutParams
                textView.compoundDrawablePadding = context.dip(10)
                textView.text = aSpec
                pdp_about_specs_layout.addView(textView)
            }
        }

        // Bundle rows appear only when the product lists bundled SKUs and the presenter supplied a
        // non-empty list of bundled products.
        if (product.bundledProductsSkus.isNotEmpty()) {
            if (products != null && products.isNotEmpty()) {
                addListOfProductsForBundle(products)
            }
        }
    }

    private fun addListOfProductsForBundle(products: List<Product>) {
        if (products.isNotEmpty()) {
            // All rows are built and bound first, then appended in list order.
            val bundledViews = products.map {
                val view = ProductDetailAboutBundleItemView(
                    context
                )
                view.setProduct(it)
                return@map view
            }

            for (aView in bundledViews) {
                pdp_about_bundle_list_of_products_layout.addView(aView)
            }
        }
    }
}
