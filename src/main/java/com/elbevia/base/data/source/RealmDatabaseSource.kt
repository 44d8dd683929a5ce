/*
 * Gives data sources a default helper that runs a function inside a write transaction on the
 * default Realm and closes that Realm afterward, plus invalidate.
 */
package com.elbevia.base.data.source

import io.reactivex.rxjava3.core.Completable
import io.realm.Realm

interface RealmDatabaseSource {

    fun executeTransaction(func: (Realm) -> Unit) {
        Realm.getDefaultInstance().use {
            it.executeTransaction { realm ->
                func(realm)
            }
        }
    }

    fun invalidate() : Completable
}
