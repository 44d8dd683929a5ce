package com.elbevia.app.ui.presenters

import com.elbevia.app.domain.interactors.FreeShippingUseCase
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase
import com.elbevia.app.ui.views.modal.add_flow.AddItemView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.zipWith

import timber.log.Timber

class AddItemPresenter(
    private val freeShippingUseCase: FreeShippingUseCase,
    private val currentBoxUseCase: CurrentBoxUseCase
) : BasePresenter<AddItemView>() {

    /**
     * Emits only after both the box and the free-shipping source have emitted. Unless shipping is
     * already free, the result is true only strictly above 15: subtotal 10 plus price 6 is free,
     * but 10 plus 5 is not.
     */
    fun onQuantityChanged(selectedProductPrice: Float) {
        currentBoxUseCase.getBox()
            .zipWith(freeShippingUseCase.isShippingFree())
            // shipping is free once the box subtotal plus the selected product exceeds 15
            { box, shippingFree -> shippingFree || box.wallet.subtotal + selectedProductPrice > 15 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isShippingFree -> view?.updateShippingFee(isShippingFree) },
                { Timber.e(it) }
            ).addTo(compositeDisposable)
    }
}
