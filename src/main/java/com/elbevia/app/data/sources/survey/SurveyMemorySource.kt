/*
 * Holds the last loaded survey in a nullable field and exposes it as a Maybe.
 */
package com.elbevia.app.data.sources.survey

import com.elbevia.app.data.network.SurveyAPI
import com.elbevia.app.profile.model.survey.Survey

import io.reactivex.rxjava3.core.Maybe

class SurveyMemorySource(private val api: SurveyAPI) {
    private var survey: Survey? = null

    fun getMemberProfileSurvey(): Maybe<Survey> {
        // The field is read at subscription time: a stored survey emits onSuccess, otherwise the
        // Maybe completes empty.
        return Maybe.create {
            if (survey != null) it.onSuccess(survey!!)
            it.onComplete()
        }
    }

    fun setMemberProfileSurvey(survey: Survey?) {
        this.survey = survey
    }
}
