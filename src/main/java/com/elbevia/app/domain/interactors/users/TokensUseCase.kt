/*
 * Passes an FCM token straight to the users data store for saving.
 */
package com.elbevia.app.domain.interactors.users

import com.elbevia.app.data.UsersDataStoreContract

class TokensUseCase(private val usersDataStore: UsersDataStoreContract) {

    fun saveFcmToken(token: String) = usersDataStore.saveFcmToken(token)

}
