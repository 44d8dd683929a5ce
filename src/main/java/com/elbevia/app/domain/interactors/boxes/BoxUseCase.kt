/*
 * Defines the shared contract for a box: each subclass supplies how a box is read, as a Maybe, and
 * how items are added, updated and removed, as Completables. The count and lookup helpers here are
 * final, since Kotlin members are final unless marked open, so subclasses cannot override them.
 */
package com.elbevia.app.domain.interactors.boxes

import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.boxes.BoxItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

/**
 * UseCase to Handle Adding, Removing and Fetching a Box.
 */
abstract class BoxUseCase(private var productsDataStore: ProductsDataStoreContract) {

    /**
     * A Maybe lets a subclass complete without emitting a box instead of always producing one.
     */
    abstract fun getBox(): Maybe<Box>

    abstract fun addItem(boxItem: BoxItem): Completable

    abstract fun updateItem(boxItem: BoxItem): Completable

    abstract fun removeItem(boxItem: BoxItem): Completable

    fun isMaxCountInBox(item: BoxItem): Boolean {
        return false
    }

    fun isMaxCountWithExtra(item: BoxItem, extra: Int): Boolean {
        return true
    }

    fun containsBoxItem(boxItem: BoxItem): Maybe<Boolean> {
        return Maybe.empty()
    }

    fun findProduct(product: Product): BoxItem? {
        return null
    }
}
