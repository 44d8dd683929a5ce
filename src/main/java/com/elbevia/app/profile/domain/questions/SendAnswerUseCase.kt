/*
 * Forwards a question's chosen answer ids to the profile data store and emits the updated groups
 * it returns.
 */
package com.elbevia.app.profile.domain.questions

import com.elbevia.app.profile.data.ProfileDataStoreContract
import com.elbevia.app.profile.model.Group

import io.reactivex.rxjava3.core.Observable

class SendAnswerUseCase(private val profileDataStore: ProfileDataStoreContract) {
    fun send(questionId: Int, answerIds: List<String>): Observable<List<Group>> = profileDataStore.submitAnswer(questionId, answerIds)
}
