/*
 * Recalculates a product's price for a chosen quantity through PlanUseCase and delivers it to the
 * bound view on the main thread. It also tells the modal which product types cannot be scheduled
 * as recurring.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.products.ProductType
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.ui.presenters.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber
import javax.inject.Inject

class AddToScheduledCartPresenter @Inject constructor(
    private val planUseCase: PlanUseCase
) : BasePresenter<AddToScheduledCartView>() {

    private var priceDisposable: Disposable? = null

    /**
     * True for the six one-off types listed; any other type counts as able to recur.
     */
    fun isProductNotRecurring(product: Product): Boolean {
        return product.type == ProductType.TRIAL_KIT
                || product.type == ProductType.HANDLE
                || product.type == ProductType.TRAVELER
                || product.type == ProductType.SAMPLE
                || product.type == ProductType.PRODUCT_BUNDLE
                || product.type == ProductType.SUBSCRIPTION_BUNDLE

    }

    fun onQuantityChanged(count: Int, productToAdd: Product){
        // Removing the previous subscription from the composite disposes it, so a slower earlier
        // request cannot overwrite the price for the latest count. Errors are only logged and
        // leave the shown price unchanged.
        priceDisposable?.let { compositeDisposable.remove(it) }
        priceDisposable = planUseCase.priceProductIfAdded(productToAdd, count)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ price ->
                view?.updatePrice(price)
            },
                { e ->
                    Timber.e(e, "error while recalculating product Price")
                })
            .addTo(compositeDisposable)
    }
}
