/*
 * Shows one product's details. The activity reads a SKU from the launching intent, closes at once
 * when it is absent, and otherwise puts a ProductDetailFragment built from that SKU into the
 * fragment container. It also owns a summary bar that slides down from above the screen as the
 * scroll view scrolls. setupProductSummaryView fills the bar with product data, measures its shown
 * and hidden positions once, and ties its position to scrolling. The measurements are saved and
 * restored with the instance state, so a recreated activity puts the bar back without measuring
 * again.
 */
package com.elbevia.moltres.presentation.store.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.materialdesign.ui.DSCTextView
import com.elbevia.app.ui.views.PriceView
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.visible
import com.elbevia.base.ui.BaseActivity
import com.elbevia.base.ui.DSCButton
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.MaterialToolbar

import timber.log.Timber

class ProductDetailActivity : BaseActivity() {

    /**
     * When all four of these values are zero, the bar counts as not yet measured, and only then
     * does setupProductSummaryView capture them.
     */
    private var productSummaryHeight = 0
    private var productSummaryOffset = 0f
    var productSummaryYMax = 0f
        private set
    var productSummaryYMin = 0f
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_back_dark)
        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }

        // A missing extra is treated as an empty string, so one check covers both cases.
        val skuString = intent.getStringExtra("product_sku") ?: ""

        if (skuString.isEmpty()) {
            // Returning here means no fragment is ever created without a SKU.
            finish()
            return
        }

        val fragment = ProductDetailFragment.newInstance(skuString)

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu resource is inflated only when a menu is supplied; otherwise the superclass
        // decides.
        return if (menu != null) {
            menuInflater.inflate(R.menu.menu_product_detail, menu)
            true
        } else {
            super.onCreateOptionsMenu(menu)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The keys here must match the ones read back in onRestoreInstanceState.
        outState.putInt("productSummaryHeight", productSummaryHeight)
        outState.putFloat("productSummaryYMax", productSummaryYMax)
        outState.putFloat("productSummaryYMin", productSummaryYMin)
        outState.putFloat("productSummaryOffset", productSummaryOffset)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        productSummaryHeight = savedInstanceState.getInt("productSummaryHeight")
        productSummaryYMax = savedInstanceState.getFloat("productSummaryYMax")
        productSummaryYMin = savedInstanceState.getFloat("productSummaryYMin")
        productSummaryOffset = savedInstanceState.getFloat("productSummaryOffset")
        // With a null product, no data is bound. When any restored value is nonzero, measuring is
        // skipped and the bar is only placed at its restored hidden position, with the scroll
        // listener attached again.
        setupProductSummaryView(null, productSummaryOffset)
    }

    /**
     * The view is looked up again on every access rather than cached.
     */
    val productSummaryLayout: ConstraintLayout
        get() = findViewById(R.id.product_summary_layout)

    /**
     * @param scrollViewOffset Set on initial set up, then not used after that
     */
    fun setupProductSummaryView(product: Product?, scrollViewOffset: Float) {
        if (product != null) {
            // Setup the data
            findViewById<SimpleDraweeView>(R.id.product_summary_image).setImageURI(ImageUtil.getCellImageWithFallback(product))
            findViewById<DSCTextView>(R.id.product_summary_name).text = product.completeTitle
            if (product.scent.isNotEmpty()) {
                findViewById<DSCTextView>(R.id.product_summary_sub_name_1).text = product.scent
                findViewById<DSCTextView>(R.id.product_summary_sub_name_2).visible()
                findViewById<DSCTextView>(R.id.product_summary_sub_name_2).text = product.prettySizeString
            } else {
                findViewById<DSCTextView>(R.id.product_summary_sub_name_1).text = product.prettySizeString
            }
            findViewById<PriceView>(R.id.product_summary_price).setPrice(product.price)
            findViewById<DSCButton>(R.id.product_summary_add_button).setOnClickListener { Timber.w("clicked") }
        }

        // Example: layout y 0, height 120 and offset 56 give a shown position of 0 and a hidden
        // position of -(0 + 120 + 56) = -176, fully above the top.
        if (productSummaryOffset == 0f && productSummaryHeight == 0 && productSummaryYMax == 0f && productSummaryYMin == 0f) {
            this.productSummaryOffset = scrollViewOffset
            productSummaryHeight = productSummaryLayout.height
            productSummaryYMax = productSummaryLayout.y
            productSummaryYMin = -(productSummaryYMax + productSummaryHeight + productSummaryOffset)
        }
        // Every call starts the bar at its hidden position, even when it was shown before.
        productSummaryLayout.y = productSummaryYMin
        productSummaryLayout.visible()
        // This records the scrollY at which the bar first reached its shown position. It is local,
        // so each setup call resets it.
        var yMax = 0

        findViewById<NestedScrollView>(R.id.scroll_view).setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            if (yMax != 0 && scrollY > yMax && productSummaryLayout.y == productSummaryYMax) {
                return@setOnScrollChangeListener
            }
            // The bar moves by the same amount as the scroll, clamped between the hidden and shown
            // positions. Example: at y -176, a delta of 50 gives -126; at y -10, a delta of 30
            // clamps to 0 and records yMax.
            val delta = scrollY - oldScrollY
            productSummaryLayout.let { layout ->
                layout.y = when {
                    layout.y + delta > productSummaryYMax -> {
                        if (yMax == 0) yMax = scrollY
                        productSummaryYMax
                    }
                    layout.y + delta < productSummaryYMin -> productSummaryYMin
                    else -> layout.y + delta
                }
            }
        }
    }

    override val contentViewId: Int
        get() = R.layout.activity_product_detail

    companion object {
        fun start(context: Context, productSku: String) {
            val intent = Intent(context, ProductDetailActivity::class.java)
            // The extra key must match the one onCreate reads, or the activity finishes
            // immediately.
            intent.putExtra("product_sku", productSku)
            context.startActivity(intent)
        }
    }
}
