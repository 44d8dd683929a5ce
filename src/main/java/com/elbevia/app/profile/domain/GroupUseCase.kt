/*
 * Exposes the group read to the domain layer by delegating straight to the data store's
 * cache-first lookup.
 */
package com.elbevia.app.profile.domain

import com.elbevia.app.profile.data.ProfileDataStoreContract
import com.elbevia.app.profile.model.Group
import io.reactivex.rxjava3.core.Single

class GroupUseCase(private val profileDataStore: ProfileDataStoreContract) {
    fun getGroups(): Single<List<Group>> = profileDataStore.getAllGroups()
}
