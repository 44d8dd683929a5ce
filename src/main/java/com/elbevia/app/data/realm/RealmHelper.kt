package com.elbevia.app.data.realm

import io.realm.Realm

object RealmHelper {

    /**
     * The default Realm of the calling thread, as App configures it with Realm.init. Every call
     * opens a reference that the caller owns.
     */
    @JvmStatic
    fun provideRealm(): Realm = Realm.getDefaultInstance()
}
