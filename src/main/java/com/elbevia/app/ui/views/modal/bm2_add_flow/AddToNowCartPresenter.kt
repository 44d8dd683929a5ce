package com.elbevia.app.ui.views.modal.bm2_add_flow

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.redwood.entity.cart.PricedCartResponse
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.presenters.BasePresenter
import com.elbevia.app.utils.SkuUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

class AddToNowCartPresenter(
    private val standaloneCartUseCase: StandaloneCartUseCase,
    private val productUseCase: ProductUseCase
) : BasePresenter<AddToNowCartModal>() {

    companion object

    private var cachedPricedCart: PricedCartResponse? = null
    var isPlanUser: Boolean = true
    private var priceDisposable: Disposable? = null

    override fun onStart() {
        super.onStart()

        view?.viewModel?.let { viewModel ->
            priceProductForFullServiceUser(viewModel.item.product, 1)
                .map {
                    // Stored on the view model before initializeViews runs, so the view reads the
                    // priced amount for quantity 1.
                    viewModel.productPrice = it.second
                    it.first
                }
                .subscribe({ isShippingFree ->
                    view?.initializeViews(viewModel, isShippingFree)
                }, {
                    Timber.e(it, "Error while checking is shipping free")
                })
                .addTo(compositeDisposable)
        }
    }

    override fun onViewDestroyed() {
        // Drops the cached cart so a reopened modal cannot reuse pricing from an earlier session.
        cachedPricedCart = null
        super.onViewDestroyed()
    }

    fun onAddToCart() {
        cachedPricedCart = null
    }

    fun onQuantityChanged(quantity: Int, productToAdd: Product) {
        if (isPlanUser) {
            priceDisposable?.let { compositeDisposable.remove(it) }
            priceDisposable = priceProductForFullServiceUser(productToAdd, quantity)
                .subscribe({ (isShippingFree, newPrice) ->
                    view?.updatePrice(newPrice)
                    view?.updateShippingFee(isShippingFree)
                }, {
                    Timber.e(it, "Error while pricing cart")
                })
                .addTo(compositeDisposable)
        } else {
            // Shipping here is judged on this product alone: an empty box list and the single-unit
            // product price, not price times quantity.
            view?.let { nonNullView ->
                val isShippingFree = isShippingFree(
                    emptyList(),
                    productToAdd.price,
                    productToAdd,
                    quantity
                )
                nonNullView.updatePrice(
                    getClassicUserBoxItemPrice(nonNullView.viewModel.item, quantity)
                )
                nonNullView.updateShippingFee(isShippingFree)
            }
        }
    }

    /**
     * Prices the product passed in and sends back a pair with the first parameter being
     * whether the shipping is free and the second parameter being the price of the item
     * for the given quantity.
     */
    private fun priceProductForFullServiceUser(
        product: Product,
        quantity: Int
    ): Single<Pair<Boolean, Float>> =
        standaloneCartUseCase.previewCartWithProduct(product, quantity)
            .map { pricedCartResponse ->
                val isShippingFree = pricedCartResponse.pricedCart!!.displayShipping == 0f

                // Throws if the priced cart has no line with this SKU, so the error reaches the
                // subscriber's error handler instead of a price.
                pricedCartResponse.pricedCartItems!!.first {
                    product.sku == it.sku
                }.let {
                    // The rollup price is only used when the cart priced exactly this quantity;
                    // otherwise the unit price is scaled, e.g. 4.50 × 3 = 13.50.
                    val newPrice = if (quantity == it.quantity) {
                        it.displayEffectiveRollupPrice
                    } else {
                        it.displayEffectiveUnitPrice * quantity
                    }

                    return@map Pair<Boolean, Float>(isShippingFree, newPrice)
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Calculate the box item's price for the classic user, using the effective unit price
     * when it is set and the product price otherwise.
     */
    private fun getClassicUserBoxItemPrice(item: BoxItem, quantity: Int): Float {
        // Zero or negative effective price falls back to the product price, e.g. effective 0,
        // price 8, quantity 2 gives 16.
        val newPrice = if (item.effectiveUnitPrice > 0) {
            item.effectiveUnitPrice
        } else {
            item.product.price
        }

        return newPrice * quantity
    }

    /**
     * Checks whether the product should be shipped for free based on the current price of the box.
     *
     * Also sums together other products in box
     */
    private fun isShippingFree(
        otherProductsInBox: List<Pair<Product, Int>>,
        price: Float,
        itemToAdd: Product,
        quantityOfItem: Int
    ): Boolean {
        val sku = itemToAdd.sku
        // Always ship blades and bundles for free
        if (SkuUtil.isBlade(sku) || SkuUtil.BUNDLE_SKUS_ELIGIBLE_FOR_FREE_SHIPPING.contains(sku)) {
            return true
        }

        // Count up products eligible for free shipping
        var countForFreeBox = 0
        otherProductsInBox.forEach {
            val productInBox = it.first
            val quantity = it.second
            // Always ship a bundle for free
            if (SkuUtil.BUNDLE_SKUS_ELIGIBLE_FOR_FREE_SHIPPING.contains(productInBox.sku)) {
                // One bundle already in the box makes the whole order ship free, so counting stops
                // early.
                return true
            }

            if (SkuUtil.PRODUCT_TYPES_ELIGIBLE_FOR_FREE_SHIPPING.contains(productInBox.type)) {
                countForFreeBox += quantity
            }
        }

        // Adjust count if item being added qualifies
        if (SkuUtil.PRODUCT_TYPES_ELIGIBLE_FOR_FREE_SHIPPING.contains(itemToAdd.type)) {
            countForFreeBox += quantityOfItem
        }

        // Eligible for free shipping with at least 3 eligible items, or when the price meets the threshold
        if (countForFreeBox >= 3 || price >= DSCShop.getShopConfig().freeShippingThreshold) {
            return true
        }
        return false
    }
}
