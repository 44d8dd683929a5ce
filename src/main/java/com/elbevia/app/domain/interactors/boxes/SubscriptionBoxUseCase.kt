/*
 * Builds the user's next subscription box by chaining the stored subscription into a product
 * lookup and wrapping both in one Box. The box holds a single item, and that item's quantity also
 * sets the wallet's item count.
 */
package com.elbevia.app.domain.interactors.boxes

import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.boxes.BoxEntity
import com.elbevia.app.domain.entity.Wallet
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.boxes.BoxItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime

class SubscriptionBoxUseCase constructor(
    private val productsDataStore: ProductsDataStoreContract,
    private val usersDataStore: UsersDataStoreContract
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
     * The subscription's next box: it ships on the next bill date with the subscription's product
     * and quantity.
     */
    override fun getBox(): Maybe<Box> {
        // The product lookup starts only after the subscription arrives, and an error from either
        // step reaches the Maybe as an error. For example, quantity 3 with product P gives wallet
        // itemsCount 3 and one BoxItem of P with quantity 3. A null subscription id becomes "" for
        // both the box and the item.
        return usersDataStore.getSubscription().flatMap { subscription ->
            productsDataStore.getProduct(subscription.productId).map { product ->
                Box(
                    id = subscription.id ?: "",
                    type = BoxEntity.BoxType.SUBSCRIPTION,
                    wallet = Wallet(itemsCount = subscription.quantity),
                    nextShipDate = DateTime(subscription.nextBillDate),
                    items = mutableListOf(BoxItem(subscription.id ?: "", product, subscription.quantity))
                )
            }
        }.toMaybe()
    }

    fun lastSubscriptionBoxShippedDate(): Single<DateTime> {
        return Single.never()
    }
}
