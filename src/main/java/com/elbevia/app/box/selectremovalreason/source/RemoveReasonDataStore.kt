/*
 * Fetches the removal questionnaire as an RxJava 3 Single, runs the request on the io scheduler,
 * and delivers only the reason options on the main thread.
 */
package com.elbevia.app.box.selectremovalreason.source

import com.elbevia.app.box.selectremovalreason.network.RemovalReasonAPI
import com.elbevia.app.like_dislike.api.ProductFeedbackResponse
import com.elbevia.base.utils.toV3Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class RemoveReasonDataStore constructor(
    private val removalReasonAPI: RemovalReasonAPI
) : RemoveReasonDataStoreContract {

    override fun getRemoveReasons(): Single<List<ProductFeedbackResponse.QuestionOption>> {

        return removalReasonAPI.getRemovalReasons()
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .map {
                // Keeps the options of the first question in the first group; a null field or an
                // empty list throws here, and subscribers receive it as an error.
                it.questionGroups!!.first().questions!!.first().questionOptions!!
            }
            .observeOn(AndroidSchedulers.mainThread())

    }
}
