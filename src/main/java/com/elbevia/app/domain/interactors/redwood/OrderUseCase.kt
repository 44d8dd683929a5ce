/*
 * Turns the stored orders into Box objects, matching each order item to its product by SKU and
 * dropping items whose product has a zero product id. getOrders checks the login type, reads the
 * orders, looks up the products, builds BoxItem lists and passes each order with its items to
 * BoxMapper. invalidate only forwards to the order store.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.users.LoginType
import com.elbevia.app.data.redwood.OrderDataStoreContract
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.boxes.mapper.BoxMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.UUID

open class OrderUseCase(
    private val orderDataStore: OrderDataStoreContract,
    private val productsDataStoreContract: ProductsDataStoreContract,
    private val userDataStore: UsersDataStoreContract
) {

    open fun getOrders(): Single<List<Box>> {
        // Users with login type NONE get an empty list, and neither the order store nor the
        // product store is queried.
        return if (userDataStore.getLoginType() == LoginType.NONE) {
            Single.just(listOf())
        } else {
            // flatMapSingle merges its results, so the boxes can come out in completion order
            // rather than in the order of the stored orders.
            orderDataStore.getOrders()
                .flattenAsObservable {
                    it
                }
                .flatMapSingle { order ->
                    Single.just(order.orderItems)
                        .toFlowable()
                        .flatMapIterable { it }
                        .flatMapSingle {
                            // Each item triggers one lookup, and any failed lookup fails the whole
                            // result.
                            productsDataStoreContract.getProductBySku(it.productSku)
                        }
                        .toList()
                        .map { products ->

                            // only order items whose product resolved to a real product id are kept
                            val availableProducts = products.filter { it.productId != 0L }
                            // Items with SKUs A and B, where B resolves to productId 0, give a
                            // BoxItem only for A, so the first call below always finds a match.
                            val orderItems = order.orderItems.filter { item ->
                                availableProducts.any {
                                    it.sku == item.productSku
                                }
                            }

                            orderItems.map {
                                // An item without an id gets a new random UUID, so its id differs
                                // on each call.
                                BoxItem(
                                    id = it.id ?: UUID.randomUUID().toString(),
                                    product = products.first { product ->
                                        it.productSku == product.sku
                                    },
                                    quantity = it.quantity,
                                    price = it.displayRetailPrice,
                                    effectiveUnitPrice = it.displayEffectiveUnitPrice
                                )
                            }
                        }
                        .map { boxItems ->
                            BoxMapper.map(
                                order = order,
                                boxItems = boxItems
                            )
                        }
                }
                .toList()
        }
    }

    fun invalidate(): Completable {
        return orderDataStore.invalidate()
    }
}
