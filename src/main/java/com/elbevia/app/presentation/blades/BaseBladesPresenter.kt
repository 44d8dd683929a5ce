/*
 * Loads the blade product list and the selected blade together when a view binds, then hands both
 * to that view on the main thread. The subscription is added to the inherited compositeDisposable.
 * A failure in either source is only logged, so the view then gets neither call.
 */
package com.elbevia.app.presentation.blades

import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase
import com.elbevia.app.domain.interactors.products.BladesUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.presentation.boxes.presenters.CurrentBoxCountChangedPresenter
import com.elbevia.app.utils.toOptional
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

abstract class BaseBladesPresenter<V : BaseBladesView>(
    currentBoxUseCase: CurrentBoxUseCase,
    private val bladesUseCase: BladesUseCase,
    private val selectedBladeUseCase: GetSelectedBladeUseCase,
    customerUseCase: CustomerUseCase,
    standaloneCartUseCase: StandaloneCartUseCase,
    starterSetUseCase: StarterSetUseCase
) : CurrentBoxCountChangedPresenter<V>(currentBoxUseCase, customerUseCase, standaloneCartUseCase, starterSetUseCase) {

    override fun bindView(view: V?) {
        super.bindView(view)

        // Zip emits once, and only after both the list and the selection have arrived. The Maybe
        // is turned into a Single so it can join the zip, which lets the selection arrive as a
        // null value.
        Singles.zip(bladesUseCase.getBlades(), selectedBladeUseCase.getSelectedBladeMaybe().toOptional())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (bladeList, selectedBladeOpt) ->
                    view?.run {
                        // Uses the view passed to bindView; if that was null, nothing is set. The
                        // current blade is set before the list is shown.
                        setCurrentBlade(selectedBladeOpt.value)
                        showBlades(Pair(bladeList, selectedBladeOpt.value))
                    }
                },
                { Timber.e(it, "Error when getting info in BaseBladesPresenter") }
            )
            .addTo(compositeDisposable)
    }
}
