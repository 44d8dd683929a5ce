/*
 * Reads and toggles the stored MP announcement flag through the users data store.
 */
package com.elbevia.app.profile.usecase

import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.users.LoginType

class MPAnnounceUseCase(private val userDataStore: UsersDataStoreContract) {

    fun shouldShowAnnouncement(): Boolean {
        val announce = userDataStore.shouldShowMPAnnouncement()
        val isLogin = userDataStore.getLoginType() != LoginType.NONE
        // Answering true also clears the flag, so later calls return false until
        // enableAnnouncement(true) is called.
        if(isLogin && announce) enableAnnouncement(false)
        return isLogin && announce
    }

    fun enableAnnouncement(enable: Boolean) {
        userDataStore.enableMPAnnouncement(enable)
    }
}
