package com.elbevia.app.data

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.redwood.entity.full_service_checkout.StarterSetCollection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * ProductsDataStoreContract defines a contract for retrieving product data.
 */
interface ProductsDataStoreContract {
    /**
     * Returns a specific [Product] set.
     *
     * @param id The Id for a product set.
     *
     * @param sortByMobileSlot Whether to sort the products by their mobile slot if true.
     *
     * @return [Single] of type [MutableList<Product>]
     */
    fun getProductSet(
            id: String,
            sortByMobileSlot: Boolean = true
    ): Single<List<Product>>

    /**
     * Returns products with the ids supplied as a parameter to this method.
     *
     * @param ids The set of ids.
     *
     * @return [Single] of [List<Product>]
     */
    fun getProductsByIds(ids: List<Long>): Single<List<Product>>

    /**
     * Retrieve a product for the given [id]
     *
     * @param id The product in question
     *
     * @return [Single] of type [Product]
     */
    fun getProduct(id: Long): Single<Product>

    /**
     * Retrieve product starter sets for a given [collectionSetId]
     *
     * @param collectionSetId The id of the starter set collection
     *
     * @return [Single] of type [List< StarterSetCollection >]
     */
    fun getStarterSets(collectionSetId: String): Single<List<StarterSetCollection>>

    /**
     * Forces a download of (in particular) product set related information.
     */
    fun invalidate(): Completable

    /**
     * Looks up one product by its String SKU, where [getProduct] uses a Long id.
     */
    fun getProductBySku(sku: String): Single<Product>

    /**
     * This is the list form of [getProductBySku]. The contract does not say how the order or count
     * of results relates to [skus].
     */
    fun getProductsBySku(skus: List<String>): Single<List<Product>>

    /**
     * Looks up one product by its String slug, a third key next to the id and the SKU.
     */
    fun getProductBySlug(slug: String): Single<Product>
}
