/*
 * Wraps the two customer-answer calls of CustomerAnswerAPI in the same way. Each result passes
 * through toV3Single, is subscribed on the RxJava io scheduler and is delivered on the Android
 * main thread, so callers can update views directly.
 */
package com.elbevia.app.data.sources.survey

import com.elbevia.app.data.network.CustomerAnswerAPI
import com.elbevia.app.profile.model.survey.CustomerAnswers
import com.elbevia.base.utils.toV3Single

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class CustomerAnswersNetworkSource(private val api: CustomerAnswerAPI) {
    fun getCustomerAnswers(): Single<CustomerAnswers> {
        return api.getCustomerAnswers()
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The save result is typed only as Any, so callers learn success or failure but get no typed
     * reply.
     */
    fun addCustomerAnswers(customerAnswers: CustomerAnswers): Single<Any> {
        return api.addCustomerAnswers(customerAnswers)
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
