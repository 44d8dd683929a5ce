/*
 * Wraps the survey and recommendation calls of SurveyAPI in the same way. Each result passes
 * through toV3Single, is subscribed on the io scheduler and emits on the Android main thread.
 * SurveyDataStore caches only the survey result.
 */
package com.elbevia.app.data.sources.survey

import com.elbevia.app.data.network.SurveyAPI
import com.elbevia.app.profile.model.recommendations.Recommendations
import com.elbevia.app.profile.model.survey.Survey
import com.elbevia.base.utils.toV3Single

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class SurveyNetworkSource(private val api: SurveyAPI) {
    fun getMemberProfileSurvey(): Single<Survey> {
        return api.getMemberProfileSurvey()
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMemberProfileRecommendations(): Single<Recommendations> {
        return api.getMemberProfileRecommendations()
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
