/*
 * Forwards first-launch and get-it-sooner flag reads and writes straight to the users data store,
 * keeping no state and adding no checks of its own.
 */
package com.elbevia.app.domain.interactors.users

import com.elbevia.app.data.UsersDataStoreContract

class AppFlowUseCase(private val usersDataStore: UsersDataStoreContract) {

    fun isFirstLaunch() = usersDataStore.isFirstLaunch()

    fun redeemFirstLaunch() = usersDataStore.redeemFirstLaunch()

    fun enableFirstLaunch() = usersDataStore.enableFirstLaunch()

    fun isGetItSoonerShown(): Boolean = usersDataStore.isGetItSoonerShown()

    fun setIsGetItSoonerShown(shown: Boolean) = usersDataStore.setIsGetItSoonerShown(shown)
}
