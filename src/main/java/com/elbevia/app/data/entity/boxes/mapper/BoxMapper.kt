/*
 * Builds box entities from a boxes response and fills each box with its cart and purchase items
 * once their products are fetched. Boxes are converted first with empty items and keyed by id.
 * Each item's product is then looked up through the data store, and the item is inserted into the
 * box its boxId names. The Single emits only after every lookup ends.
 */
package com.elbevia.app.data.entity.boxes.mapper

import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.data.entity.boxes.BoxEntity
import com.elbevia.app.data.entity.boxes.BoxItemEntity
import com.elbevia.app.data.entity.boxes.response.BoxItemResponse
import com.elbevia.app.data.entity.boxes.response.BoxResponse
import com.elbevia.app.data.entity.boxes.response.BoxesResponse
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.utils.insert
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class BoxMapper {

    companion object {

        fun map(boxesResponse: BoxesResponse, productsDataStore: ProductsDataStoreContract): Single<List<BoxEntity>> {
            // mutableMapOf keeps insertion order, so boxes come back in response order; a repeated
            // box id replaces the earlier entity but keeps its first place.
            val boxesMap = mutableMapOf<String, BoxEntity>()
            boxesResponse.boxes.forEach { boxesMap[it.id] = map(it) }

            // flatMapSingle does not keep order, so items reach their boxes as their lookups
            // complete rather than cart items first and then purchase items.
            return Observable.just(boxesResponse.cartItems + boxesResponse.purchaseItems)
                .flatMapIterable { it }
                .flatMapSingle { boxItemResponse ->
                    productsDataStore.getProduct(boxItemResponse.productId)
                        .map { product ->
                            BoxItemEntity(
                                boxItemResponse.id,
                                product,
                                boxItemResponse.quantity,
                                false,
                                boxId = boxItemResponse.boxId
                            )
                        }.onErrorReturnItem(BoxItemEntity("", Product.DUMMY_PRODUCT, 0, false, boxId = ""))
                }
                .map { boxItem ->
                    if (boxItem.id.isNotBlank()) {
                        // A failed lookup yields a blank-id placeholder that is skipped here, so
                        // the item is dropped instead of failing the Single; items naming an
                        // unknown box are dropped too.
                        boxesMap[boxItem.boxId]?.insert(boxItem)
                    }
                }
                .toList()
                .map { boxesMap.values.toList() }
        }

        /**
         * Unlike the batch map, a failed product lookup makes this Single emit the error.
         */
        fun mapRX(boxItemResponse: BoxItemResponse, productsStore: ProductsDataStoreContract): Single<BoxItemEntity> {
            return productsStore.getProduct(boxItemResponse.productId).map { product ->
                BoxItemEntity(
                    boxItemResponse.id,
                    product,
                    boxItemResponse.quantity
                )
            }
        }

        /**
         * Items start empty for the batch map to fill, and processing is true only when the status
         * is "processing".
         */
        fun map(boxResponse: BoxResponse) =
            BoxEntity(
                id = boxResponse.id,
                type = getType(boxResponse.status),
                shipping = boxResponse.shipping,
                discount = boxResponse.discountApplied,
                credits = boxResponse.balanceApplied,
                tax = boxResponse.tax,
                total = boxResponse.total,
                subtotal = boxResponse.subtotal,
                trackingUrl = boxResponse.trackingUrl,
                totalWithBalanceApplied = boxResponse.totalWithBalanceApplied,
                couponId = boxResponse.couponId,
                shippedAt = boxResponse.shippedAt,
                deliveredAt = boxResponse.deliveredAt,
                orderedAt = boxResponse.orderedAt,
                items = mutableListOf(),
                processing = getType(boxResponse.status) == BoxEntity.BoxType.PROCESSING,
                razorPlanSwitch = boxResponse.razorPlanSwitch
            )

        /**
         * Keeps, in the order of ids, each item whose id matches, and skips unmatched ids: ids [a,
         * x, a] over items a and b give [a, a].
         */
        private fun getByIds(ids: List<String>, items: List<BoxItemResponse>) =
            ids.fold(listOf<BoxItemResponse>()) { accumulatedList, id ->
                accumulatedList + (findWithId(id, items) ?: return@fold accumulatedList)
            }

        private fun findWithId(id: String, items: List<BoxItemResponse>) =
            items.find { it.id == id }

        /**
         * A null or unknown status falls back to CURRENT, as "checkout" does.
         */
        private fun getType(status: String?) = when (status) {
            "shipped" -> BoxEntity.BoxType.SHIPPED
            "checkout" -> BoxEntity.BoxType.CURRENT
            "delivered" -> BoxEntity.BoxType.DELIVERED
            "preview" -> BoxEntity.BoxType.SUBSCRIPTION
            "processing" -> BoxEntity.BoxType.PROCESSING
            "pending" -> BoxEntity.BoxType.SUBSCRIPTION
            else -> BoxEntity.BoxType.CURRENT
        }

    }
}
