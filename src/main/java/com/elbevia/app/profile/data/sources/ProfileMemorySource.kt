/*
 * Caches the last fetched groups and recommendations in nullable fields, where null means nothing
 * is cached. Each getter returns an Observable that emits the cached list once, or completes empty
 * when nothing is stored. ProfileDataStore relies on that empty completion to fall through to the
 * network.
 */
package com.elbevia.app.profile.data.sources

import com.elbevia.app.profile.model.Group
import com.elbevia.app.profile.model.Recommendation
import io.reactivex.rxjava3.core.Observable

class ProfileMemorySource {
    private var groups: List<Group>? = null
    private var recommendations: List<Recommendation>? = null

    fun storeGroups(groups: List<Group>) {
        this.groups = groups
    }

    fun storeRecommendations(recommendations: List<Recommendation>) {
        this.recommendations = recommendations
    }

    fun getAllGroups(): Observable<List<Group>> = groups?.let { groups ->
        Observable.just(groups)
    } ?: Observable.empty()

    fun getRecommendations(): Observable<List<Recommendation>> = recommendations?.let { recommendation ->
        Observable.just(recommendation)
    } ?: Observable.empty()

    fun invalidateRecommendations() {
        recommendations = null
    }

    fun invalidate() {
        recommendations = null
        groups = null
    }
}
