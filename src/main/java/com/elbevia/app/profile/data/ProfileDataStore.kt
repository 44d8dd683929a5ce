/*
 * Serves profile groups and recommendations from ProfileMemorySource when they are cached, and
 * otherwise from the network, caching whatever it fetches. Submitting an answer stores the
 * refreshed groups and clears cached recommendations.
 */
package com.elbevia.app.profile.data

import com.elbevia.app.profile.data.sources.ProfileMemorySource
import com.elbevia.app.profile.data.sources.ProfileNetworkSource
import com.elbevia.app.profile.model.Group
import com.elbevia.app.profile.model.Recommendation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class ProfileDataStore(private val networkSource: ProfileNetworkSource,
                       val memorySource: ProfileMemorySource) : ProfileDataStoreContract {
    override fun getAllGroups(): Single<List<Group>> {
        // concat subscribes to this only after memoryEmitter completes without emitting, so the
        // request runs only on a cache miss.
        val networkEmitter = networkSource.getAllGroups()
            .toObservable()
            .doOnNext { memorySource.storeGroups(it) }
        val memoryEmitter = memorySource.getAllGroups()
        // Cached groups win; the network is only hit when memory is empty
        return Observable.concat(memoryEmitter, networkEmitter).firstOrError()
    }

    override fun submitAnswer(id: Int, answerIds: List<String>): Observable<List<Group>> {
        return networkSource.submitAnswer(id, answerIds)
            .toObservable()
            .doOnNext { groups ->
                memorySource.storeGroups(groups)
                memorySource.invalidateRecommendations()
            }
    }

    override fun getRecommendations(): Single<List<Recommendation>> {
        val networkEmitter = networkSource.getRecommendations()
            .toObservable()
            .map { it.memberProfileRecommendation?.getRecommendations().orEmpty() }
            .doOnNext { memorySource.storeRecommendations(it) }

        val memoryEmitter = memorySource.getRecommendations()
        return Observable.concat(memoryEmitter, networkEmitter).firstOrError()
    }

    override fun invalidate(): Completable {
        // The cache is cleared as soon as invalidate is called, not when the returned Completable
        // is subscribed.
        memorySource.invalidate()
        return Completable.complete()
    }
}
