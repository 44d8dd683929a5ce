/*
 * Looks up products cache-first, reading the local database source and falling back to the network
 * source, which maps responses through ProductMapper and writes results back. Each network-fetched
 * product has its bulk-discount flag set by checking its sku against the eligible skus in the
 * promotion details. Those details are read and cached through the same database-then-network
 * path. Product sets and starter sets always come from the network.
 */
package com.elbevia.app.data

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.products.mapper.ProductMapper
import com.elbevia.app.data.redwood.entity.cart.PromotionDetails
import com.elbevia.app.data.redwood.entity.full_service_checkout.StarterSetCollection
import com.elbevia.app.data.sources.products.ProductsDatabaseSource
import com.elbevia.app.data.sources.products.ProductsNetworkSource
import com.elbevia.app.utils.toList
import com.elbevia.base.data.NotFoundInRealmException
import com.elbevia.base.data.ProductSkuComparator
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * A datastore that handles fetching, storing, and retrieving [Product] from network or DB.
 */
class ProductsDataStore(
    val databaseSource: ProductsDatabaseSource,
    val networkSource: ProductsNetworkSource
) : ProductsDataStoreContract {

    override fun getProduct(productId: Long): Single<Product> {
        // This network chain is only assembled here and runs only if the database lookup below
        // fails. A database hit makes no network call.
        val productFromNetwork = networkSource.getProductById(productId)
            .map { ProductMapper.map(it) }
            .flatMap { product -> getPromotionDetails()
                .map {
                    // The flag is computed only on the network path. A product read from the
                    // database keeps whatever flag it was stored with.
                    product.eligibleForBulkDiscount = it.eligibleSkus.contains(product.sku)
                    product
                }
            }
            .doOnSuccess { product ->  databaseSource.storeProduct(product) }
        // Any database error, not only a missing row, falls through to the network. A network
        // failure then reaches the caller.
        return databaseSource.getProduct(productId)
            .onErrorResumeNext { productFromNetwork }
    }

    override fun getProductBySlug(slug: String): Single<Product> {
        val productFromNetwork = networkSource.getProductBySlug(slug)
            .map { ProductMapper.map(it) }
            .flatMap { product -> getPromotionDetails()
                .map {
                    product.eligibleForBulkDiscount = it.eligibleSkus.contains(product.sku)
                    product
                }
            }
            .doOnSuccess { product ->  databaseSource.storeProduct(product) }
        // Same fallback as getProduct: any database error triggers the network fetch.
        return databaseSource.getProductBySlug(slug)
            .onErrorResumeNext { productFromNetwork }
    }

    override fun getProductBySku(sku: String): Single<Product> {
        val productFromNetwork = networkSource.getProductBySku(sku)
            .map { response ->
                ProductMapper.map(response)
            }
            .flatMap { product -> getPromotionDetails()
                .map {
                    product.eligibleForBulkDiscount = it.eligibleSkus.contains(product.sku)
                    product
                }
            }
            .doOnSuccess { product ->  databaseSource.storeProduct(product) }
        // Only a NotFoundInRealmException falls back to the network. Any other database error is
        // re-emitted unchanged.
        return databaseSource.getProductBySku(sku)
            .onErrorResumeNext { throwable ->
                if (throwable is NotFoundInRealmException) {
                    // If the network fetch fails, the caller gets Product.DUMMY_PRODUCT instead of
                    // an error.
                    productFromNetwork.onErrorReturn {
                        Product.DUMMY_PRODUCT.apply {
                            // The dummy carries the requested sku, so callers can still match it
                            // to their input.
                            this.sku = sku
                        }
                    }
                } else {
                    Single.error(throwable)
                }
            }
    }

    override fun getProductsByIds(ids: List<Long>): Single<List<Product>> {
        // concatMapSingle fetches ids one at a time in list order, so results keep the order of
        // ids. A single failing id fails the whole list.
        return Flowable.fromIterable(ids)
            .concatMapSingle { id -> getProduct(id) }
            .toList()
    }

    override fun getProductsBySku(skus: List<String>): Single<List<Product>> {
        // An empty input returns an empty list and touches neither source.
        if (skus.isEmpty()) {
            return Single.just(listOf())
        }

        if (skus.size == 1) {
            // A single sku reuses getProductBySku, so it gets the dummy-product fallback that the
            // batch path lacks.
            return getProductBySku(skus.first()).toList()
        }

        val networkProducts = networkSource.getProductsBySku(skus)
            .map { products -> products.map { product -> ProductMapper.map(product) } }
            .flatMap { products -> getPromotionDetails()
                .map {
                    products.forEach { product ->
                        product.eligibleForBulkDiscount = it.eligibleSkus.contains(product.sku)
                    }
                    products
                }
            }
            .doOnSuccess { products -> databaseSource.storeProducts(products) }

        // The database result is accepted only when it has as many products as skus requested. For
        // example, 3 skus with 2 cached products refetches all 3 from the network.
        return databaseSource.getProductsBySku(skus).flatMap { products ->
            if (skus.size == products.size) {
                // Cached products are reordered to follow the order of the requested skus.
                Single.just(
                    products
                        .sortedWith(ProductSkuComparator(skus))
                )
            } else {
                networkProducts
            }
        }.onErrorResumeNext { networkProducts }
    }

    override fun getProductSet(slug: String, sortByMobileSlot: Boolean): Single<List<Product>> {
        // zipWith waits for both the set response and the promotion details. Either failing fails
        // the result.
        val productSets = networkSource.getProductSets(slug)
            .zipWith(getPromotionDetails()) { response, promotions ->
                Pair(response, promotions)
            }
            .map { (response, promotions) ->
                response.products.map { product ->
                    ProductMapper.map(product).apply {
                        eligibleForBulkDiscount = promotions.eligibleSkus.contains(sku)
                    }
                }
            }
            .doOnSuccess { products -> databaseSource.storeProducts(products) }

        // Sorting happens after doOnSuccess, so it changes only the returned list, not what is
        // stored.
        return if (sortByMobileSlot) {
            productSets.flattenAsObservable { it }
                .sorted { o1, o2 ->
                    if (o1.mobileSlot > -1 && o2.mobileSlot == -1) {
                        -1
                    } else if (o1.mobileSlot == -1 && o2.mobileSlot > -1) {
                        // Products with a slot (above -1) come first, in ascending slot order. For
                        // example, slots [-1, 3, 0] sort to [0, 3, -1].
                        1
                    } else {
                        o1.mobileSlot - o2.mobileSlot
                    }
                }
                .toList()
        } else {
            productSets
        }
    }

    override fun getStarterSets(collectionSetId: String): Single<List<StarterSetCollection>> {
        // Starter sets are not cached or flagged.
        return networkSource.getCollectionSets(collectionSetId).map { collectionSetsResponse ->
            collectionSetsResponse.collections
        }
    }

    fun getPromotionDetails(): Single<PromotionDetails> {
        // Database-first, so promotion details are fetched from the network only when the database
        // read errors, and are then stored.
        return databaseSource
            .getPromotionDetails()
            .onErrorResumeNext {
                networkSource.getPromotionDetails()
                    .doOnSuccess {
                        databaseSource.storePromotionDetails(it)
                    }
            }
    }

    override fun invalidate(): Completable {
        // The promotion lookup starts only after the database invalidation completes. The
        // Completable fails if that lookup fails.
        return databaseSource.invalidate()
            .andThen( getPromotionDetails().ignoreElement() ) // Repopulate promotion details
    }
}
