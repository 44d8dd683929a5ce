/*
 * Builds the starter-set choices for checkout and saves the user's pick. It zips the saved
 * selection SKUs with the available starter sets, then handles one set at a time. For each set it
 * fetches the set's own product and that product's bundle components, and builds a view model
 * flagged when its SKU was saved. On the main thread, an empty result exits the flow and any other
 * result is displayed. Errors are logged and shown.
 */
package com.elbevia.app.full_service_checkout

import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.app.ui.presenters.BasePresenter
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.withLoadingStates
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class StarterSetPresenter(
    private val starterSetUseCase: StarterSetUseCase,
    private val productUseCase: ProductUseCase
) : BasePresenter<StarterSetSelectionView>() {

    fun loadStarterSets() {
        // Filled inside the zip and read later by the map and the subscriber, which run only after
        // the zip has emitted.
        val selectedSkuList = mutableListOf<String>()

        // Both sources must succeed before anything is emitted; a failure in either goes straight
        // to the error callback.
        Singles.zip(
            starterSetUseCase.getSelectedStarterSetsSku(),
            starterSetUseCase.getStarterSets()
        ) { selectedSets, starterSets ->
            selectedSkuList.clear()
            selectedSkuList.addAll(selectedSets)
            starterSets
        }
            .flattenAsObservable { starterSets -> starterSets }
            .concatMapSingle { starterSet ->
                productUseCase
                    .getProductBySku(starterSet.starterSetSku)
                    .concatMap { product ->
                        productUseCase.getProducts(product.bundleProducts)
                            .map { componentProducts ->
                                componentProducts + product
                            }
                    }
                    .map {
                        // The list holds the component products followed by the set's own product,
                        // so the next step picks them apart by SKU.
                        starterSet to it
                    }
            }
            .map {
                val (starterSet, products) = it
                // Throws if no product carries the set's SKU, which ends the stream in the error
                // callback.
                val starterSetProductViewModel = products.first { it.sku == starterSet.starterSetSku }
                val componentProductViewModels = products.filter { it.sku != starterSetProductViewModel.sku }

                StarterSetViewModel(
                    starterSetSku = starterSetProductViewModel.sku,
                    name = starterSet.name,
                    image = ImageUtil.getCellImageWithFallback(starterSetProductViewModel),
                    products = componentProductViewModels,
                    price = starterSetProductViewModel.price,
                    isSelected = selectedSkuList.contains(starterSetProductViewModel.sku)
                )
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .withLoadingStates(view)
            .subscribe(
                { starterSets ->
                    if (starterSets.isEmpty()) {
                        view?.exitStarterSetFlow()
                    } else {
                        // Nothing saved yet: preselect the first starter set
                        if (selectedSkuList.isEmpty()) {
                            // Copies the first item with the flag set and leaves the others
                            // unselected.
                            starterSets[0] = starterSets[0].copy(isSelected = true)
                        }
                        view?.displayStarterSets(starterSets)
                    }
                },
                {
                    Timber.e(it, "Error when loading starter sets")
                    view?.apply {
                        hideLoader()
                        showError(it)
                    }
                }
            )?.addTo(compositeDisposable)
    }

    /**
     * Only the SKUs are passed on, in the order of the given list.
     */
    fun onContinueClick(selectedSets: List<StarterSetViewModel>) =
        starterSetUseCase.saveSelectedStarterSets(selectedSets.map { it.starterSetSku })
}
