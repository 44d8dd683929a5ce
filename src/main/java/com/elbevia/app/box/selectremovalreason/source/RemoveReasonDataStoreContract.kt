/*
 * Source of the removal reason options, emitted once as a Single list.
 */
package com.elbevia.app.box.selectremovalreason.source

import com.elbevia.app.like_dislike.api.ProductFeedbackResponse
import io.reactivex.rxjava3.core.Single

interface RemoveReasonDataStoreContract {

    fun getRemoveReasons(): Single<List<ProductFeedbackResponse.QuestionOption>>
}
