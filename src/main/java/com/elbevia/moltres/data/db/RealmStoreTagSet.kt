/*
 * Realm class holding a name, a title and a tag list, none readable from outside; invalidate()
 * deletes its rows.
 */
package com.elbevia.moltres.data.db

import io.realm.RealmList
import io.realm.RealmObject

open class RealmStoreTagSet : RealmObject() {
    private var internalName: String = ""
    private var title: String = ""
    private var tags: RealmList<RealmStoreTag> = RealmList<RealmStoreTag>()
}
