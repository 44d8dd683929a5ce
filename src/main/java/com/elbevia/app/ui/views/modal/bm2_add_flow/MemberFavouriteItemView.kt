/*
 * Renders one favorite product card and runs its add feedback. A tap shows a loader and calls the
 * add listener. When the listener calls back, the card shows a checkmark for 1.5 seconds and then
 * restores the product content. setUpView must run before any tap, because it sets the product
 * that the button adds. It also resets every visibility state so that a recycled card starts
 * clean.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.views.AddButtonWithPrice
import com.elbevia.app.ui.views.PriceView
import com.elbevia.app.ui.views.StarsRatingBar
import com.elbevia.app.ui.views.modal.bm2_add_flow.viewmodel.FavoriteProductVM
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.ProductUtils
import com.elbevia.app.utils.setVisible
import com.facebook.drawee.view.SimpleDraweeView

import kotlin.math.min

import timber.log.Timber

class MemberFavouriteItemView(context: Context) : FrameLayout(context) {

    /**
     * Set only by setUpView. A tap on the add button before the first bind would read it
     * uninitialized.
     */
    private lateinit var favoriteProduct: FavoriteProductVM
    /**
     * When null, a tap only shows the loader, because no callback arrives to hide it.
     */
    private var addProductListener: ((product: Product, callback: () -> Unit) -> Unit)? = null

    private val hideRunnable: Runnable = Runnable { hideAddedCheckmark() }

    /**
     * Restores the product content and hides the spinner and the checkmark. hideLoader posts it;
     * showAddedCheckmark cancels it.
     */
    private val hideLoaderRunnable: Runnable = Runnable {
        val loaderProgressBar = findViewById<ProgressBar>(R.id.product_progress_bar)
        loaderProgressBar.setVisible(false)
        val mainContainerLayout = findViewById<LinearLayout>(R.id.product_holder)
        mainContainerLayout.setVisible(true)
        val checkmark = findViewById<ImageView>(R.id.checkmark)
        checkmark.setVisible(false)
    }

    /**
     * Captured from the inflated layout so that the sale label can be put back after the
     * retail-price branch has overwritten the text on a reused card.
     */
    private val regularPriceSaleLabelText: CharSequence

    init {
        View.inflate(context, R.layout.member_favorites_item_view, this)
        regularPriceSaleLabelText = findViewById<TextView>(R.id.regular_price_label).text

        val addButton = findViewById<AddButtonWithPrice>(R.id.add_product_button)
        addButton.setOnClickListener {
            showLoader()
            Timber.d("add product: " + favoriteProduct.product.completeTitle)
            addProductListener?.invoke(favoriteProduct.product) {
                // The callback can arrive after the card has left the window. UI changes are
                // skipped then, and the next setUpView resets the state.
                if (isAttachedToWindow) {
                    hideLoader()
                    showAddedCheckmark()
                }
            }
        }
        val res = context.resources
        val defaultMargin = res.getDimensionPixelOffset(R.dimen.modal_horizontal_margin)
        // Each card gets a fixed width from resources, fills the parent's height and has equal
        // start and end margins.
        val layoutParams = LayoutParams(
            res.getDimensionPixelOffset(R.dimen.member_favorite_item_width),
            LayoutParams.MATCH_PARENT
        ).apply {
            marginStart = defaultMargin
            marginEnd = defaultMargin
        }
        this.layoutParams = layoutParams
    }

    fun setAddProductListener(listener: (product: Product, callback: () -> Unit) -> Unit) {
        addProductListener = listener
    }

    /**
     * Every visibility touched by the loader, the checkmark, the scent text, the price layout and
     * the ratings is set explicitly here, because a card can be rebound with a different product.
     */
    fun setUpView(favoriteProduct: FavoriteProductVM) {
        this.favoriteProduct = favoriteProduct

        val mainContainerLayout = findViewById<LinearLayout>(R.id.product_holder)
        mainContainerLayout.setVisible(true)


        val loaderProgressBar = findViewById<ProgressBar>(R.id.product_progress_bar)
        loaderProgressBar.setVisible(false)

        val checkmark = findViewById<ImageView>(R.id.checkmark)
        checkmark.setVisible(false)

        val product = favoriteProduct.product

        val cellImage = ImageUtil.getCellImageWithFallback(product)
        findViewById<SimpleDraweeView>(R.id.product_image).setImageURI(cellImage)
        findViewById<TextView>(R.id.product_name).text = product.completeTitle
        if (!TextUtils.isEmpty(product.scent)) {
            findViewById<TextView>(R.id.product_description).setVisible(true)
            findViewById<TextView>(R.id.product_description).text = product.scent
        } else {
            findViewById<TextView>(R.id.product_description).setVisible(false)
        }
        findViewById<TextView>(R.id.product_size).text = product.prettySizeString
        //Price
        findViewById<AddButtonWithPrice>(R.id.add_product_button).setPrice(
            min(product.price, product.originalPrice))

        val regularPriceLabel = findViewById<TextView>(R.id.regular_price_label)
        // There are three cases. If the price is below the original, the original price is shown
        // with the captured sale label in grey. Otherwise, if the product is eligible for a
        // discount, the whole regular-price row is hidden. Otherwise only the retail-price label
        // is shown, in black, without a price view.
        if (product.price < product.originalPrice) {
            findViewById<PriceView>(R.id.regular_price_view).setPrice(product.originalPrice)
            findViewById<PriceView>(R.id.regular_price_view).setVisible(true)
            regularPriceLabel.text = regularPriceSaleLabelText
            val regularPriceLayout = findViewById<LinearLayout>(R.id.regular_price_layout)
            regularPriceLayout.setVisible(true)
            regularPriceLabel.setVisible(true)
            regularPriceLabel.setTextColor(ContextCompat.getColor(context, R.color.grey4))
        } else if (ProductUtils.isEligibleForDiscount(product)) {
            val regularPriceLayout = findViewById<LinearLayout>(R.id.regular_price_layout)
            regularPriceLayout.setVisible(false)
        } else {
            regularPriceLabel.text = context.getString(R.string.retailPrice)
            regularPriceLabel.setTextColor(ContextCompat.getColor(context, R.color.black))

            val regularPriceLayout = findViewById<LinearLayout>(R.id.regular_price_layout)
            regularPriceLayout.setVisible(true)
            regularPriceLabel.setVisible(true)
            findViewById<PriceView>(R.id.regular_price_view).setVisible(false)
        }

        //Products can be out of stock
        if (product.isSoldOut) {
            findViewById<AddButtonWithPrice>(R.id.add_product_button).setUpSoldOut()
        } else {
            findViewById<AddButtonWithPrice>(R.id.add_product_button).setUp(
                R.drawable.add_button_normal,
                R.color.green2,
                R.string.add_button
            )
        }


        // Ratings and the review count appear only when the shop has the "ratings" feature;
        // otherwise the container is hidden.
        if (DSCShop.hasFeature("ratings")) {
            val ratingContainer = findViewById<LinearLayout>(R.id.product_rating_container)
            ratingContainer.setVisible(true)
            findViewById<StarsRatingBar>(R.id.product_rating).setRating(favoriteProduct.productRating)
            findViewById<TextView>(R.id.reviews_count).text = context.getString(
                R.string.reviews_count_brackets_soft_wall,
                favoriteProduct.reviewsCount
            )
        } else {
            val ratingContainer = findViewById<LinearLayout>(R.id.product_rating_container)
            ratingContainer.setVisible(false)
        }
    }


    /**
     * Cancelling the pending loader runnable matters because hideLoader posts it just before this
     * call. If it ran, it would show the product content and hide the checkmark early.
     */
    internal fun showAddedCheckmark() {
        removeCallbacks(hideLoaderRunnable)
        findViewById<ProgressBar>(R.id.product_progress_bar).setVisible(false)
        val mainContainerLayout = findViewById<LinearLayout>(R.id.product_holder)
        mainContainerLayout.setVisible(false)
        val checkmark = findViewById<ImageView>(R.id.checkmark)
        checkmark.setVisible(true)

        // Uses the view's handler, which is only present while the view is attached; the click
        // callback checks attachment before getting here.
        handler.postDelayed(hideRunnable, 1500)
    }

    private fun hideAddedCheckmark() {
        val mainContainerLayout = findViewById<LinearLayout>(R.id.product_holder)
        mainContainerLayout.setVisible(true)
        val checkmark = findViewById<ImageView>(R.id.checkmark)
        checkmark.setVisible(false)
    }

    internal fun showLoader() {
        val loaderProgressBar = findViewById<ProgressBar>(R.id.product_progress_bar)
        loaderProgressBar.setVisible(true)
        val mainContainerLayout = findViewById<LinearLayout>(R.id.product_holder)
        mainContainerLayout.setVisible(false)
        val checkmark = findViewById<ImageView>(R.id.checkmark)
        checkmark.setVisible(false)
    }

    internal fun hideLoader() {
        // Deferred by 500 ms; when the add callback follows with showAddedCheckmark, this post is
        // cancelled right away.
        this.postDelayed(hideLoaderRunnable, 500)
    }

    override fun onDetachedFromWindow() {
        // Drops a pending checkmark hide when the view leaves the window, so hideRunnable does not
        // run on a detached view.
        handler.removeCallbacks(hideRunnable)
        super.onDetachedFromWindow()
    }

    companion object
}
