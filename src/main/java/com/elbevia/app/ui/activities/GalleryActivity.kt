/*
 * Shows a full-screen, swipeable gallery of product images with an "n of total" counter in a
 * brand-colored toolbar. The companion start method builds the image URI list with the product
 * detail image first. It wraps that list, the brand color and a starting index into a
 * ProductImageGalleryViewModel and passes it as a Parcelable extra. onCreate reads the model back
 * and closes at once if it is absent, otherwise setting up the action bar and then the pager. The
 * pager, its adapter and the counter text are looked up by id each time rather than kept in
 * fields.
 */
package com.elbevia.app.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.elbevia.app.R
import com.elbevia.app.data.entity.products.GalleryItemType
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.storefront.StorefrontPageSection
import com.elbevia.app.ui.BaseActivity
import com.elbevia.app.ui.adapters.GalleryPagerAdapter
import com.elbevia.app.ui.viewmodel.ProductImageGalleryViewModel
import com.elbevia.app.ui.views.HackyViewPager
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.UIUtils
import com.elbevia.app.utils.Utils

class GalleryActivity : BaseActivity(), BaseActivity.ToolbarProvider {

    /**
     * Assigned only in onCreate from the launch intent, and read by both setup methods, so they
     * must run after that assignment.
     */
    private lateinit var viewModel: ProductImageGalleryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra(EXTRA_GALLERY_VIEWMODEL)) {
            // The cast is unchecked, so a Parcelable of another type stored under this key throws
            // ClassCastException here.
            viewModel = intent.getParcelableExtra<Parcelable>(EXTRA_GALLERY_VIEWMODEL) as ProductImageGalleryViewModel
            setupActionBar()
            setupGalleryPager()
        } else {
            finish()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_gallery
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so the closing animation keeps the screen below still while this one
        // slides down.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down)
    }

    private fun setupGalleryPager() {
        val uris = viewModel.galleryImageUriList.toMutableList()

        findViewById<HackyViewPager>(R.id.gallery_pager).setBackgroundColor(viewModel.brandToolbarColor)
        findViewById<HackyViewPager>(R.id.gallery_pager).adapter = GalleryPagerAdapter(uris)
        findViewById<HackyViewPager>(R.id.gallery_pager).addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    override fun onPageSelected(position: Int) {
                        // The counter is 1-based: selecting position 2 in a pager of 5 images
                        // formats the string with 3 and 5.
                        findViewById<TextView>(R.id.toolbar_text).text = getString(R.string.gallery_counter, position + 1, findViewById<HackyViewPager>(R.id.gallery_pager).adapter!!.count)
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }
                })
        // An out-of-range index is ignored and the pager stays on page 0; with 4 URIs (positions 0
        // to 3), index 4 is skipped.
        if (viewModel.index < uris.size)
            findViewById<HackyViewPager>(R.id.gallery_pager).currentItem = viewModel.index
        // Sets the counter for the starting page, which matters when the index was skipped and no
        // selection event fires.
        findViewById<TextView>(R.id.toolbar_text).text = getString(R.string.gallery_counter, findViewById<HackyViewPager>(R.id.gallery_pager).currentItem + 1, findViewById<HackyViewPager>(R.id.gallery_pager).adapter!!.count)
    }

    private fun setupActionBar() {
        colorizeActionBar(this, viewModel.brandToolbarColor, ContextCompat.getColor(this, R.color.white))
        setSupportActionBar(findViewById(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            // The up button shows a close icon, and the title is hidden because toolbar_text
            // carries the counter instead.
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_close_x)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Adds the status bar height to the toolbar and pads its top by the same amount, so the
     * original height stays for content. For example, a 56 px toolbar with a 24 px status bar
     * becomes 80 px with 24 px top padding. The view tag marks a toolbar that is already grown, so
     * repeated calls return it unchanged instead of adding the height again.
     */
    override fun getResizedToolbar(): Toolbar? {
        return if (findViewById<Toolbar>(R.id.toolbar).tag != null) {
            // Toolbar had already been resized.
            findViewById(R.id.toolbar)
        } else {
            // Assumes the toolbar's parent is a RelativeLayout; with any other parent this cast
            // throws.
            val layoutParams = findViewById<Toolbar>(R.id.toolbar).layoutParams as RelativeLayout.LayoutParams

            val adjustedHeight = layoutParams.height + UIUtils.getStatusBarHeight(this)

            layoutParams.height = adjustedHeight
            findViewById<Toolbar>(R.id.toolbar).layoutParams = layoutParams
            findViewById<Toolbar>(R.id.toolbar).setPadding(0, UIUtils.getStatusBarHeight(this), 0, 0)
            findViewById<Toolbar>(R.id.toolbar).requestLayout()

            // Set flag so we don't resize this toolbar more than once.
            findViewById<Toolbar>(R.id.toolbar).tag = Any()

            findViewById(R.id.toolbar)
        }
    }

    companion object {

        private const val EXTRA_GALLERY_VIEWMODEL = "view_model"

        /**
         * The index is applied to the list after the detail image is put at position 0, so page 0
         * is always that image.
         */
        fun start(context: Context, product: Product, index: Int, storefrontPageSection: StorefrontPageSection) {
            val intent = Intent(context, GalleryActivity::class.java)

            //Product Detail Image should be always there
            val productDetailUri = Utils.getGalleryImageWoodenUri(product.sku)
            // When the master assets give no usable detail image, the SKU-derived URI is used.
            val detailImageUri = ImageUtil.getGalleryImageUriWithFallback(product.masterAssets?.detailImage, productDetailUri)

            // Only gallery items of type IMAGE become pages; other item types are dropped.
            val galleryUris =
                    product.galleryItems.filter({ it.type == GalleryItemType.IMAGE })
                            .map({ it -> ImageUtil.getGalleryImageUriWithFallback(context.resources, it) })
                            .toMutableList()

            //Product Detail Image should be index 0
            galleryUris.add(0, detailImageUri)

            // Color.parseColor throws IllegalArgumentException if the section's color string
            // cannot be parsed.
            val vm = ProductImageGalleryViewModel(product.brandSlug,
                    Color.parseColor(storefrontPageSection.pageHeaderColorOrPageColor()),
                    product.sku,
                    index,
                    galleryUris)

            intent.putExtra(EXTRA_GALLERY_VIEWMODEL, vm)

            context.startActivity(intent)
        }
    }
}
