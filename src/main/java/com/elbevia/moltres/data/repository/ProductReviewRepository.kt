/*
 * Builds review API parameter maps and fetches reviews and rating statistics through
 * ProductReviewNetworkSource. Each public method fills a fresh BazaarvoiceReviewsRequestBuilder,
 * calls build() to get the map and passes it to the network source. The statistics call then
 * reshapes the response into a map keyed by product id. Nothing is cached, so invalidate has no
 * work to do.
 */
package com.elbevia.moltres.data.repository

import com.elbevia.app.model.ReviewStatistics
import com.elbevia.app.network.response.ReviewsResponse
import com.elbevia.moltres.data.network.ProductReviewNetworkSource

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ProductReviewRepository(private val network: ProductReviewNetworkSource) : ProductReviewRepositoryContract {

    companion object {
        private const val API_VERSION = 5.4
        private const val API_PASSKEY = "YOUR_BAZAARVOICE_PASSKEY"
        /**
         * Page size used when no limit is given. It also scales the page number into an offset.
         */
        private const val API_FETCH_REVIEW_LIMIT = 4
    }

    override fun getProductReviews(sku: String, page: Int, sortType: ProductReviewSortType): Single<ReviewsResponse> {
        return getProductReviews(sku, page, null, sortType)
    }

    /**
     * A null page leaves Offset out, and a null type falls back to FEATURED. The contract overload
     * always passes a null limit, so it uses the default of four.
     */
    fun getProductReviews(sku: String, page: Int?, limit: Int?, type: ProductReviewSortType?): Single<ReviewsResponse> {
        val request = BazaarvoiceReviewsRequestBuilder()
            .sku(sku)
            .apply {
                limit?.let { limit(it) }
                page?.let { page(it) }
                sortType(type ?: ProductReviewSortType.FEATURED)
            }
            .build()

        return network.getReviews(request)
    }

    override fun getAvgRatingForProducts(skuList: List<String>): Single<Map<String, ReviewStatistics>> {
        val request = BazaarvoiceReviewsRequestBuilder()
            .sku(*skuList.toTypedArray())
            .build()

        // Results are flattened into productId to reviewStatistics entries. If two results share a
        // productId, the later one overwrites the earlier.
        return network.getProductReviewStatistics(request)
            .map { it.results }
            .map { productStatResult ->
                mutableMapOf<String, ReviewStatistics>().apply {
                    for (productStatWrapper in productStatResult) {
                        put(productStatWrapper.productStatistics.productId, productStatWrapper.productStatistics.reviewStatistics)
                    }
                }
            }
    }

    override fun invalidate(): Completable {
        return Completable.complete() // do nothing, there is no cached data
    }

    /**
     * Helper that allows us to create url parameters for the BV oof requests
     */
    private class BazaarvoiceReviewsRequestBuilder {
        private val skus = mutableListOf<String>()
        private var page: Int? = null
        private var limit: Int? = null
        private var sortType: ProductReviewSortType? = null

        fun limit(newLimit: Int): BazaarvoiceReviewsRequestBuilder {
            limit = newLimit
            return this
        }

        fun page(newPage: Int): BazaarvoiceReviewsRequestBuilder {
            page = newPage
            return this
        }

        fun sku(vararg newSku: String): BazaarvoiceReviewsRequestBuilder {
            skus.addAll(newSku)
            return this
        }

        fun sortType(newSortType: ProductReviewSortType): BazaarvoiceReviewsRequestBuilder {
            sortType = newSortType
            return this
        }

        /**
         * Limit is always present and defaults to API_FETCH_REVIEW_LIMIT. Offset and Sort appear
         * only when set, and Filter lists every added SKU, for example ProductId:a,b.
         */
        fun build(): Map<String, Any> {
            val map = mutableMapOf<String, Any>().apply {
                put("ApiVersion", API_VERSION)
                put("PassKey", API_PASSKEY)
                put("Include", "Products")
                put("Stats", "Reviews")
                put("Limit", limit ?: API_FETCH_REVIEW_LIMIT)

                if (page != null) {
                    // Pages are zero-based: page 2 with the default limit 4 gives Offset 8, and
                    // page 0 gives 0. The !! is needed because a mutable property cannot be
                    // smart-cast.
                    put("Offset", page!! * (limit ?: API_FETCH_REVIEW_LIMIT))
                }

                put("Filter", "ProductId:" + skus.joinToString(","))

                if (sortType != null) {
                    put("Sort", sortType!!.value)
                }
            }

            return map
        }
    }

}
