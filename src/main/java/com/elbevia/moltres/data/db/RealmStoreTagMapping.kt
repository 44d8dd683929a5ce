/*
 * Stores one entry of the tag map, keyed by its map key, so saving a map again updates rows that
 * have the same id.
 */
package com.elbevia.moltres.data.db

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmStoreTagMapping() : RealmObject() {

    @PrimaryKey var id: String = ""
        private set
    val skus: RealmList<String> = RealmList<String>()

    constructor(id: String, skuList: List<String>) : this() {
        this.id = id
        skus.addAll(skuList)
    }
}
