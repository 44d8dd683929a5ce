/*
 * Pages the store's products into a StoreView. Each paging signal from the view takes the next
 * slice of a SKU list, loads the products and review statistics for it, and hands the resulting
 * view models to the view. The SKU list, read position and count are shared between the paging
 * stream started in onStart and refineProductList, which swaps in a tag-filtered list and resets
 * the position so the next signal starts over. loadStoreTags separately sends the catalog's tags
 * to the view.
 */
package com.elbevia.moltres.presentation.store

import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.app.ui.presenters.BasePresenter
import com.elbevia.moltres.data.entity.store.StoreCatalog
import com.elbevia.moltres.domain.ProductReviewUseCase
import com.elbevia.moltres.domain.StoreCatalogUseCase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

class StorePresenter(
    private val storeCatalogUseCase: StoreCatalogUseCase,
    private val productUseCase: ProductUseCase,
    private val productReviewUseCase: ProductReviewUseCase
) : BasePresenter<StoreView>() {

    /**
     * Start index in skuList of the next page; it reaches total once everything has been paged.
     */
    private var nextIndex = 0
    /**
     * Number of SKUs being paged; 0 means not yet counted, so the next paging signal takes
     * skuList's size.
     */
    private var total = 0
    /**
     * SKUs to page through, filled from the full catalog on first use or replaced by
     * refineProductList.
     */
    private var skuList: MutableList<String> = mutableListOf()
    /**
     * Whether the next delivered page replaces the shown products; true at start and after a
     * refinement, cleared after the first delivery.
     */
    private var shouldClear = true

    override fun onStart() {
        super.onStart()
        // Nothing is subscribed if no view is attached when the presenter starts.
        view?.let { uiView ->
            uiView.getPagingObservable()
                .doOnNext {
                    view?.showLoader()
                }
                .doOnComplete {
                    view?.hideLoader()
                }
                .flatMapMaybe {
                    // The catalog is fetched only while skuList is empty; a failure is logged and
                    // turned into an empty Maybe, so the paging stream keeps running and that
                    // signal yields no page.
                    if (skuList.isEmpty()) {
                        storeCatalogUseCase.getStoreCatalog()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map {
                                skuList.addAll(it.skuList)
                                skuList
                            }
                            .doOnError { error ->
                                Timber.e(error)
                                view?.hideLoader()
                            }
                            .toMaybe()
                            .onErrorComplete()
                    } else {
                        Maybe.just(skuList as List<String>)
                    }
                }
                .map {
                    // Counts only once per list: after refineProductList resets total to 0, the
                    // count is re-read and sent to the view again.
                    if (total == 0) {
                        total = it.size
                        view?.setProductCount(total)
                    }
                    getNextPage()
                }
                .flatMapMaybe {
                    // Errors here are also swallowed, so a failed page is skipped rather than
                    // ending paging.
                    buildStoreProductViewModels(it)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { error ->
                            Timber.e(error)
                            view?.hideLoader()
                        }
                        .toMaybe()
                        .onErrorComplete()
                }
                .subscribe(
                    {
                        // Empty pages past the end are delivered too; only the first delivery
                        // after a start or refinement clears the view.
                        view?.showProducts(it, shouldClear)
                        shouldClear = false
                        view?.hideLoader()
                    },
                    {
                        Timber.e(it)
                    }
                )
                .also {
                    addPresenterDisposable(it)
                }
        }
    }

    fun refineProductList(selectedTags: List<String>) {
        // The next page delivered by the paging stream will replace what is shown.
        shouldClear = true
        val catalogAndTagMap =
            storeCatalogUseCase.getStoreCatalog()
                .zipWith(storeCatalogUseCase.getStoreTagMap(), BiFunction { t1, t2 -> Pair(t1, t2) })

        // observeOn comes before map, so skuList is rewritten on the main thread.
        catalogAndTagMap.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                val storeCatalog: StoreCatalog = it.first
                val tagSkuMap: Map<String, List<String>> = it.second
                // Selected slugs that are not in the catalog's tag list are ignored.
                val selectedTagList = storeCatalog.tagList.filter { selectedTags.contains(it.slug) }
                skuList.clear()
                // SKUs are collected in catalog tag order, each kept once at its first occurrence.
                selectedTagList.forEach { tag ->
                    tagSkuMap[tag.slug]?.map { sku ->
                        if (!skuList.contains(sku)) {
                            skuList.add(sku)
                        }
                    }
                }
                // When no SKUs match, including an empty selection, the list falls back to the
                // full catalog.
                if (skuList.isEmpty()) {
                    skuList.addAll(storeCatalog.skuList)
                }
                // Resetting position and count makes the next paging signal start from index 0 and
                // resend the product count.
                nextIndex = 0
                total = 0
            }
            .doOnSuccess {
                view?.hideLoader()
            }
            .subscribe(
                {
                    view?.reset()
                },
                {
                    Timber.e(it)
                }
            )
            .let { addPresenterDisposable(it) }
    }

    /**
     * With PAGE_COUNT 30 and total 70: indices 0..30 (31 SKUs), then 31..61, then subList(62, 70)
     * with 8 SKUs, after which nextIndex equals total and every further call returns an empty
     * page.
     */
    private fun getNextPage(): List<String> {
        val page = if (nextIndex == total) {
            // Empty page
            emptyList()
        } else if (nextIndex < total && nextIndex + PAGE_COUNT >= total) {
            // Final page
            skuList.subList(nextIndex, total)
        } else {
            // Next page
            skuList.slice(nextIndex..nextIndex + PAGE_COUNT)
        }
        // Advances by the 31 SKUs a full page takes, clamping at total so the empty-page branch is
        // reached.
        if (nextIndex + PAGE_COUNT + 1 > total) {
            nextIndex = total
        } else {
            // The slice range is inclusive, so a page holds PAGE_COUNT + 1 items
            nextIndex += PAGE_COUNT + 1
        }
        return page
    }

    /**
     * Returns an empty list without calling any use case when the page or the product result is
     * empty; otherwise it pairs each product with its review statistics by SKU.
     */
    private fun buildStoreProductViewModels(list: List<String>): Single<List<StoreProductViewModel>> {
        val productSource =
            if (list.isEmpty()) {
                Single.just(listOf())
            } else {
                productUseCase.getProductsBySku(list)
            }
        val storeProductView: Single<List<StoreProductViewModel>> =
            productSource.flatMap { products ->
                if (products.isEmpty()) {
                    Single.just(listOf())
                } else {
                    // Statistics are requested for the returned products' SKUs, so page SKUs with
                    // no product get no view model; a product's statistics lookup may give null,
                    // which the view model accepts.
                    productReviewUseCase.getReviewStatistics(products.map { it.sku })
                        .map { statistics ->
                            products.map { product ->
                                StoreProductViewModel(product, statistics[product.sku])
                            }
                        }
                }
            }
        return storeProductView
    }

    /**
     * Fetches the catalog again and passes only its tag list to the view; failures are logged as
     * warnings and the view is not told.
     */
    fun loadStoreTags() {
        storeCatalogUseCase.getStoreCatalog()
            .map { catalog -> catalog.tagList }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { tagList ->
                    view?.setStoreTags(tagList)
                },
                { throwable ->
                    Timber.w(throwable, "Error loading Store Tags")
                }
            )
            .let { addPresenterDisposable(it) }
    }

    companion object {
        /**
         * Full pages hold 31 SKUs; the final page holds whatever remains.
         */
        const val PAGE_COUNT = 30
    }
}
