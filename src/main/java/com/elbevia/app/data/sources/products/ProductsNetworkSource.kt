/*
 * Wraps the products, product-set and Redwood APIs so that each call comes back as an RxJava 3
 * Single via toV3Single. Every chain subscribes and delivers on the io scheduler, so callers get
 * results off the main thread and must switch threads themselves before touching UI. Product
 * lookups unwrap the response wrapper's product field. The class holds no state beyond the
 * injected APIs.
 */
package com.elbevia.app.data.sources.products

import com.elbevia.app.data.entity.products.response.ProductResponse
import com.elbevia.app.data.entity.products.response.ProductSetResponse
import com.elbevia.app.data.network.ProductSetAPI
import com.elbevia.app.data.network.ProductsAPI
import com.elbevia.app.data.redwood.entity.cart.PromotionDetails
import com.elbevia.app.data.redwood.entity.full_service_checkout.CollectionSet
import com.elbevia.app.data.redwood.network.RedwoodAPI
import com.elbevia.app.shop.DSCShop
import com.elbevia.base.utils.toV3Single
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ProductsNetworkSource(private var api: ProductsAPI, private var productSetAPI: ProductSetAPI, private var redwoodAPI: RedwoodAPI) {
    fun getProductSets(type: String): Single<ProductSetResponse> = productSetAPI.getProductSets(type)
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

    fun getCollectionSets(id: String): Single<CollectionSet> = productSetAPI
            .getCollectionSets(id)
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

    /**
     * The map step removes the wrapper, so callers receive the bare ProductResponse instead of the
     * envelope the API returns.
     */
    fun getProductById(id: Long): Single<ProductResponse> = api.productById(id)
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { it.product }

    fun getProductBySku(sku: String): Single<ProductResponse> = api.productBySku(sku)
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { it.product }

    /**
     * All SKUs go out in a single request as one comma-joined value, e.g. ["A1","B2"] becomes
     * "A1,B2". Each returned wrapper is then unwrapped in order.
     */
    fun getProductsBySku(skus: List<String>): Single<List<ProductResponse>> =
            api.productsBySku(skus.joinToString(","))
                    .toV3Single()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map { it.map { productResponse -> productResponse.product } }

    fun getProductBySlug(slug: String): Single<ProductResponse> = api.productBySku(slug)
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { it.product }


    /**
     * The promotion id comes from DSCShop and is sent as a string.
     */
    fun getPromotionDetails(): Single<PromotionDetails> = redwoodAPI.getPromotionDetails(DSCShop.handsomeDiscountPromotionId().toString())
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
}
