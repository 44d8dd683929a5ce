/*
 * Keeps feedback in an in-memory list. invalidate returns a Completable that clears that list only
 * when it is subscribed, not when invalidate is called.
 */
package com.elbevia.app.like_dislike.data

import io.reactivex.rxjava3.core.Completable

class ProductFeedbackDataStore(private val feedbackNetworkSource: FeedbackNetworkSource) : ProductFeedbackDataStoreContract {
    private val feedbacks = mutableListOf<Any>()

    override fun invalidate(): Completable {
        return Completable.fromAction {
            feedbacks.clear()
        }
    }
}
