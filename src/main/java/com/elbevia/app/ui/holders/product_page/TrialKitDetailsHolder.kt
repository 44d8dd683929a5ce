/*
 * Binds a trial-size bundle product into a product-page holder. After the base setup it fills in
 * the size, paragraph and description text. It then loads each bundled product in the background,
 * along with the specs of any full-size counterpart, and hands the pairs to the products container
 * on the main thread. The subscription goes into a CompositeDisposable that the holder owns.
 * setPriceInfo replaces the base price display and picks one of three layouts from the price-info
 * flag, the two prices and bulk-discount eligibility.
 */
package com.elbevia.app.ui.holders.product_page

import android.view.View
import android.widget.TextView
import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.storefront.StorefrontPageSection
import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.app.ui.fragments.TrialKitsProductView
import com.facebook.drawee.drawable.ScalingUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

/**
 * fullSizeListener is not used directly here; setup hands it to the products container, which
 * reports a Long through it.
 */
class TrialKitDetailsHolder(view: View, private var fullSizeListener: ((Long) -> Unit)?) : BaseHolderWithPromoPriceInfo(view) {
    private val productSize: TextView = view.findViewById(R.id.productSize)
    private val paragraph: TextView = view.findViewById(R.id.paragraph)
    private val productsContainer: TrialKitsProductView = view.findViewById(R.id.products_container)
    /**
     * Holds the product-loading subscription created in setup.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun setup(bundle: Product, productUseCase: ProductUseCase, withPriceInfo: Boolean, storefrontPageSection: StorefrontPageSection) {
        super.setup(bundle, productUseCase, withPriceInfo, storefrontPageSection)
        productImageView.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_INSIDE
        // For example, a sizeNumber of 3 gives "3-Pack (Trial Size)".
        productSize.text = "${bundle.sizeNumber}-Pack (Trial Size)"
        paragraph.text = bundle.paragraph
        descriptionTextView.text = bundle.sentence
        productsContainer.seeFullSizeListener = fullSizeListener

        // Pair every bundled product with the specs of its full-size version, if there is one
        productUseCase.getProducts(bundle.bundleProducts).flattenAsObservable { it }
                .flatMapSingle { product ->
                    product.fullSizeProductId?.let {
                        // Products with no fullSizeProductId get an empty spec list, so each
                        // bundled product yields exactly one pair. flatMapSingle can emit pairs in
                        // completion order rather than bundle order. If getProducts or any
                        // getProduct call fails, the whole list fails, the error is only logged,
                        // and the container is left unchanged.
                        productUseCase.getProduct(it).map {
                            Pair(product, it.specs)
                        }
                    } ?: Single.just(Pair(product, listOf<String>()))
                }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ productsContainer.setProducts(it) }, { Timber.e(it, "Error from Rx Subscription") })
                .addTo(compositeDisposable)
    }

    override fun setPriceInfo(withPriceInfo: Boolean) {
        // Branches are checked in order. A discounted product with price info requested shows the
        // struck regular price (originalPrice 20, price 15 shows 20). Otherwise, a product not
        // eligible for bulk discount keeps the layout with only the regular-price label and hides
        // the price view. A bulk-eligible product hides the whole layout.
        if (withPriceInfo && product.originalPrice > product.price) {
            regularPriceLayout?.visibility = View.VISIBLE
            regularPriceView?.visibility = View.VISIBLE
            regularPriceView?.setPrice(product.originalPrice)
        } else if (!product.eligibleForBulkDiscount) {
            regularPriceLayout?.visibility = View.VISIBLE
            regularPriceView?.visibility = View.GONE
            regularPriceLabelView?.apply {
                text = view.context.getString(R.string.regular_price)
            }
        } else {
            regularPriceLayout?.visibility = View.GONE
        }
    }
}
