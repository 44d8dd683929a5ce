/*
 * Lists the supported blades and switches a subscription's blade. getBlades keeps only the three
 * Dorco blade kinds from the "blades" product set, drops repeats by productId and sorts them.
 * switchBladeConfirmed reuses that list to pick the executive blade.
 */
package com.elbevia.app.domain.interactors.products

import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class BladesUseCase(
    private val productsDataStore: ProductsDataStoreContract,
    private val manageSubscriptionUseCase: ManageSubscriptionUseCase,
) {

    /**
     * Sorting uses Product's natural ordering. Among duplicates, the first product seen for each
     * productId is kept.
     */
    fun getBlades(): Single<List<Product>> {
        return productsDataStore.getProductSet("blades")
            .flattenAsObservable { it }
            .filter { it.isDorcoHumbleTwinBlade || it.isDorcoExecutiveBlade || it.isDorco4XBlade }
            .distinct { it.productId }
            .toSortedList()
    }

    /**
     * If no executive blade is in the list, firstElement is empty and the Completable completes
     * without calling changeBlade.
     */
    fun switchBladeConfirmed(): Completable {
        return getBlades().flattenAsObservable { it }
            .filter { it.isDorcoExecutiveBlade }
            .firstElement()
            .flatMapCompletable { blade -> manageSubscriptionUseCase.changeBlade(blade) }
    }
}
