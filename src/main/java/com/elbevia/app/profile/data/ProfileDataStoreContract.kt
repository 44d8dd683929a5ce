/*
 * Declares the data-store operations the profile domain layer relies on: group and recommendation
 * reads, answer submission returning refreshed groups, and cache invalidation.
 */
package com.elbevia.app.profile.data

import com.elbevia.app.profile.model.Group
import com.elbevia.app.profile.model.Recommendation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ProfileDataStoreContract {

    fun getAllGroups(): Single<List<Group>>

    fun submitAnswer(id: Int, answerIds: List<String>): Observable<List<Group>>

    fun getRecommendations(): Single<List<Recommendation>>

    fun invalidate(): Completable
}
