/*
 * Realm-stored tag whose slug and title can only be set through the two-argument constructor; the
 * empty constructor exists for Realm.
 */
package com.elbevia.moltres.data.db

import io.realm.RealmObject

open class RealmStoreTag() : RealmObject() {
    var slug: String = ""
        private set
    var title: String = ""
        private set

    constructor(slug: String, title: String) : this() {
        this.slug = slug
        this.title = title
    }
}
