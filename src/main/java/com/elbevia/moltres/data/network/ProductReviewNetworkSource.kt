/*
 * Wraps the review API calls as RxJava 3 Singles. Each call converts the API result with
 * toV3Single, runs the request on the IO scheduler and delivers the result on the Android main
 * thread, so subscribers can update the UI directly. The parameter maps are passed through as
 * given, and ProductReviewRepository builds them.
 */
package com.elbevia.moltres.data.network

import com.elbevia.app.network.api.ReviewAPI
import com.elbevia.app.network.response.ProductReviewStatisticsResponse
import com.elbevia.app.network.response.ReviewsResponse
import com.elbevia.base.utils.toV3Single

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ProductReviewNetworkSource(private val api: ReviewAPI) {
    fun getReviews(parameters: Map<String, Any>): Single<ReviewsResponse> {
        return api.getReview(parameters).toV3Single().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    fun getProductReviewStatistics(parameters: Map<String, Any>): Single<ProductReviewStatisticsResponse> {
        return api.getReviewStatistics(parameters).toV3Single().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
