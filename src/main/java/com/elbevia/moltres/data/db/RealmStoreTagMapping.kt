package com.elbevia.moltres.data.db

import io.realm.RealmList
import io.realm.RealmObject

open class RealmStoreTagMapping() : RealmObject() {

    var id: String = ""
        private set
    val skus: RealmList<String> = RealmList<String>()

    /**
     * The SKUs are appended to the list created at declaration, not swapped in, because skus is a
     * val.
     */
    constructor(id: String, skuList: List<String>) : this() {
        this.id = id
        skus.addAll(skuList)
    }
}
