/*
 * Contract with one call: invalidate, which returns a Completable for clearing stored feedback.
 */
package com.elbevia.app.like_dislike.data

import io.reactivex.rxjava3.core.Completable

interface ProductFeedbackDataStoreContract {
    fun invalidate(): Completable
}
