/*
 * Shows a bundle product on the product page. The constructor looks up the paragraph view and the
 * products container, and gives the container a caller-supplied id. setup fills in the texts, then
 * asynchronously loads the bundle's member products into that container. setPriceInfo chooses how
 * the regular price row looks from the promo flag and the product's prices.
 */
package com.elbevia.app.ui.holders.product_page

import android.view.View
import android.widget.TextView

import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.storefront.StorefrontPageSection
import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.app.ui.fragments.BundleProductsView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

class BundleDetailsHolder(view: View, containerId: Int) : BaseHolder(view) {

    private lateinit var paragraph: TextView
    lateinit var productsContainer: BundleProductsView
        private set

    /**
     * The container's id is set to the given container id so each bundle's container gets its own
     * view id.
     */
    init {
        with(view) {
            paragraph = findViewById(R.id.paragraph)
            productsContainer = findViewById(R.id.products_container)
            productsContainer.id = containerId
        }
    }

    /**
     * super.setup runs first, so the product and the shared views from BaseHolder can be used by
     * the lines after it.
     */
    override fun setup(product: Product, useCase: ProductUseCase, promo: Boolean, storefrontPageSection: StorefrontPageSection) {
        super.setup(product, useCase, promo, storefrontPageSection)
        paragraph.text = product.paragraph
        descriptionTextView.text = product.sentence

        // The bundle products are fetched on the io scheduler and set on the main thread. Failures
        // are only logged at debug level, which leaves the container as it was.
        useCase.getProducts(product.bundleProducts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ products -> productsContainer.setProducts(products) },
                        { e -> Timber.d(e.message) })
    }


    /**
     * Example: promo true, originalPrice 12, price 9 shows 12 as the regular price. With promo
     * false and no bulk-discount eligibility, the price view is hidden and the label is reset.
     * When none of these cases applies, the whole regular price layout is hidden.
     */
    override fun setPriceInfo(promo: Boolean) {
        with(product) {
            if (promo && originalPrice > price ) {
                regularPriceView?.setPrice(originalPrice)
            } else if (!eligibleForBulkDiscount) {
                regularPriceView?.visibility = View.GONE
                view.findViewById<TextView>(R.id.regular_price_text_view).text = view.context.getString(R.string.regular_price)
            } else {
                regularPriceLayout?.visibility = View.GONE
            }
        }
    }

}
