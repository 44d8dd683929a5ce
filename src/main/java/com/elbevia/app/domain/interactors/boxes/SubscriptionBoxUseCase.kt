package com.elbevia.app.domain.interactors.boxes

import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.boxes.BoxItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime

class SubscriptionBoxUseCase constructor(
    productsDataStore: ProductsDataStoreContract
) : BoxUseCase(productsDataStore) {

    override fun addItem(boxItem: BoxItem): Completable {
        return Completable.complete()
    }

    override fun updateItem(boxItem: BoxItem): Completable {
        return Completable.complete()
    }

    override fun removeItem(boxItem: BoxItem): Completable {
        return Completable.complete()
    }

    /**
     * Completes empty, so subscribers get completion without a box.
     */
    override fun getBox(): Maybe<Box> {
        return Maybe.empty()
    }

    /**
     * Never emits a date or an error, so a subscriber waits until it disposes.
     */
    fun lastSubscriptionBoxShippedDate(): Single<DateTime> {
        return Single.never()
    }
}
