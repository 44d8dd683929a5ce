/*
 * Converts a DollarRazor between its model and Realm forms. Specs are wrapped one by one in
 * RealmSpec objects inside a RealmList for storage, and each is unwrapped to its value on the way
 * back, keeping order.
 */
package com.elbevia.app.data.entity.products.mapper

import com.elbevia.app.data.entity.products.DollarRazor
import com.elbevia.app.data.entity.products.realm.RealmDollarRazor
import com.elbevia.app.data.entity.products.realm.RealmSpec
import com.elbevia.app.utils.notNull

import io.realm.RealmList

class DollarRazorMapper {

    companion object {
        fun map(razor: DollarRazor?): RealmDollarRazor? {
            // A razor whose price, shipping or specs fails the notNull check maps to null rather
            // than to a partial Realm object. The !! below depends on this check.
            if (razor != null && notNull(razor.price, razor.shipping, razor.specs)) with(razor) {
                val specs = RealmList<RealmSpec>()
                specs.addAll(this.specs!!.map { item ->
                    RealmSpec(item)
                })
                return RealmDollarRazor(this.price,
                        this.shipping,
                        specs)
            } else {
                return null
            }
        }

        fun map(razor: RealmDollarRazor?): DollarRazor? {
            return razor?.let {
                DollarRazor(razor.price, razor.shipping, razor.specs.map { spec ->
                    spec.value
                })
            }
        }
    }
}
