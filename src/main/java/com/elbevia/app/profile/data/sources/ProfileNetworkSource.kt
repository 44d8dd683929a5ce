/*
 * Wraps ProfileAPI calls by converting RxJava 2 Singles to RxJava 3, running requests on the io
 * scheduler and delivering results on the Android main thread. Question responses are mapped into
 * Group models through GroupMapper, while recommendations are returned as the raw response.
 */
package com.elbevia.app.profile.data.sources

import com.elbevia.app.data.entity.questions.AnswerRequest
import com.elbevia.app.profile.api.ProfileAPI
import com.elbevia.app.profile.model.Group
import com.elbevia.app.profile.model.GroupMapper
import com.elbevia.app.profile.model.RecommendationsResponse
import com.elbevia.base.utils.toV3Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ProfileNetworkSource(private val profileApi: ProfileAPI) {
    fun getAllGroups(): Single<List<Group>> {
        return profileApi.getQuestions()
                .toV3Single()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response -> GroupMapper.map(response.questionGroups) }
    }

    /**
     * After the answer is accepted, the whole question set is fetched again, so callers receive
     * updated groups. The AnswerResponse itself is discarded.
     */
    fun submitAnswer(id: Int, answerIds: List<String>): Single<List<Group>> {
        return profileApi.sendAnswer(id, AnswerRequest(answerIds))
                .toV3Single()
                .flatMap { getAllGroups() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRecommendations(): Single<RecommendationsResponse> {
        return profileApi.getRecommendations()
                .toV3Single()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
