/*
 * Works out the price and button states of the product peek modal whenever quantity or auto
 * restock changes. Unchanged input and a zero quantity are settled at once with no request. Other
 * changes ask for a price from the standalone cart for NOW and guest boxes, and from the plan for
 * NEXT boxes, unless the item is not newly added. In that case the price is computed locally. The
 * result reaches the view on the main thread, and the subscription lives in compositeDisposable.
 */
package com.elbevia.app.ui.views.modal.add_flow

import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.boxes.BoxItemSource
import com.elbevia.app.domain.entity.redwood.ScheduledCart
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView.BoxType
import com.elbevia.app.ui.presenters.BasePresenter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo

import timber.log.Timber

class ProductPeekPresenter(
        private val planUseCase: PlanUseCase,
        private val standaloneCartUseCase: StandaloneCartUseCase
) : BasePresenter<ProductPeekView>() {

    private var cachedStandaloneBox: Box? = null
    private var cachedScheduledCart: ScheduledCart? = null

    fun onModalUpdated(boxItem: BoxItem,
                       quantity: Int,
                       boxType: BoxType,
                       isAutoRestock: Boolean,
                       isAdded: Boolean) {
        // Nothing differs from the stored item, so the stored rollup price is shown and no request
        // is made.
        if (quantity == boxItem.quantity && boxItem.isRecurring == isAutoRestock) {
            view?.updatePrice(boxItem.effectiveRollupPrice)
            view?.enableUpdateButton(false)
            return
        }

        // A zero quantity means removal, which needs no price and leaves the update button
        // enabled.
        if (quantity == 0) {
            view?.enableUpdateButton(true)
            view?.showRemoveView()
            return
        }

        // The when has no else branch, so adding a BoxType value stops compilation here until it
        // is mapped.
        val priceRequest = when (boxType) {
            BoxType.NOW, BoxType.GUEST_BOX -> getNowBoxItemPriceObservable(boxItem, quantity, isAdded)
            BoxType.NEXT, BoxType.NEXT_RECURRING -> getNextBoxItemPriceObservable(boxItem, quantity, isAdded)
        }

        // The loading indicator is hidden after success or error alike, and the callbacks below
        // run on the main thread.
        priceRequest
                .doOnSubscribe { view?.showPriceLoading() }
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { view?.hidePriceLoading() }
                .subscribe({ price ->
                    val hasQuantityChanged = (quantity != boxItem.quantity)
                            || (quantity == 1 && boxItem.source == BoxItemSource.USER)
                    // Take a non-recurring item of quantity 2, changed only to auto restock:
                    // quantity matches and recurring differs, so update is enabled and the
                    // continue view is shown.
                    val hasIsRecurringChanged = boxItem.isRecurring != isAutoRestock
                    val hasChanged = hasQuantityChanged || hasIsRecurringChanged

                    view?.enableUpdateButton(hasChanged)
                    // The else branch is reached only when quantity is unchanged and only the
                    // recurring flag differs.
                    if(quantity != boxItem.quantity || !hasIsRecurringChanged) {
                        if(quantity > 0) {
                            view?.updatePrice(price)
                        } else {
                            view?.showRemoveView()
                        }
                    } else {
                        view?.showContinueView()
                    }
                }, { error ->
                    Timber.e(error, "Error while updating modal")
                    view?.showError("Error while updating product")
                })
                .addTo(compositeDisposable)
    }

    fun onCartItemUpdated() {
        cachedStandaloneBox = null
        cachedScheduledCart = null
    }

    override fun onViewDestroyed() {
        cachedStandaloneBox = null
        cachedScheduledCart = null
        super.onViewDestroyed()
    }

    /**
     * A newly added item is priced by previewing it in the standalone cart, and any other item is
     * priced locally.
     */
    private fun getNowBoxItemPriceObservable(boxItem: BoxItem, newQuantity: Int, isAdded: Boolean): Single<Float> =
            if (isAdded) {
                standaloneCartUseCase.previewProductPriceInCart(boxItem.product, newQuantity)
            } else getRegularUserBoxItemPriceObservable(boxItem, newQuantity)

    private fun getNextBoxItemPriceObservable(boxItem: BoxItem, newQuantity: Int, isAdded: Boolean): Single<Float> =
            if (isAdded) {
                // An empty result becomes a price of 0.
                planUseCase.priceProductIfAdded(boxItem.product, newQuantity)
                        .defaultIfEmpty(0f)
            } else getRegularUserBoxItemPriceObservable(boxItem, newQuantity)

    /**
     * The effective unit price is used when it is positive, otherwise the product price. For
     * example, 0 and 4.5 at quantity 3 give 13.5.
     */
    private fun getRegularUserBoxItemPriceObservable(boxItem: BoxItem, newQuantity: Int): Single<Float> =
            Single.just((if (boxItem.effectiveUnitPrice > 0) boxItem.effectiveUnitPrice
            else boxItem.product.price) * newQuantity)
}
